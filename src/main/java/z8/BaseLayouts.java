package z8;

import com.belrito.R;

/** R.layout ids under the names this code reads them by. */
public final class BaseLayouts {
    public static final int item_variant_type_1 = R.layout.item_variant_type_1;
    public static final int layout_divider = R.layout.layout_divider;
}
