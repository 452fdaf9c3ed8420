package app.res;

import com.belrito.R;

/** R.layout ids under the names this code reads them by. */
public final class LayoutIds {
    public static final int layout_basket_amount_dialog = R.layout.layout_basket_amount_dialog;
    public static final int layout_instant_cart = R.layout.layout_instant_cart;
}
