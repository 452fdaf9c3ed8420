package baseres;

import com.belrito.R;

/** R.dimen ids under the names this code reads them by. */
public final class DimenResources {
    public static final int base_add_to_cart_height = R.dimen.base_add_to_cart_height;
    public static final int base_toolbar_height = R.dimen.base_toolbar_height;
}
