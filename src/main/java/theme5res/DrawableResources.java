package theme5res;

import com.belrito.R;

/** R.drawable ids under the names this code reads them by. */
public final class DrawableResources {
    public static final int no_product_icon = R.drawable.no_product_icon;
}
