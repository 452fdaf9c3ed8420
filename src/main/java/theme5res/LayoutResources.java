package theme5res;

import com.belrito.R;

/** R.layout ids under the names this code reads them by. */
public final class LayoutResources {
    public static final int item_product_theme5 = R.layout.item_product_theme5;
}
