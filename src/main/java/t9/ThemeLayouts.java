package t9;

import com.belrito.R;

/** R.layout ids under the names this code reads them by. */
public final class ThemeLayouts {
    public static final int activity_product_detail_theme5 = R.layout.activity_product_detail_theme5;
}
