package resources;

import com.belrito.R;

/** R.layout ids under the names this code reads them by. */
public final class AppLayoutIds {
    public static final int basket_empty_layout = R.layout.basket_empty_layout;
    public static final int basket_widgets_layout = R.layout.basket_widgets_layout;
    public static final int item_basket = R.layout.item_basket;
}
