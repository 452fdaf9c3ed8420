package base;

import com.belrito.R;

/** R.layout ids under the names this code reads them by. */
public final class BaseLayouts {
    public static final int countdown_category_layout = R.layout.countdown_category_layout;
}
