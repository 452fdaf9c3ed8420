package theme5res;

import com.belrito.R;

/** R.color ids under the names this code reads them by. */
public final class ColorResources {
    public static final int color_39 = R.color.color_39;
}
