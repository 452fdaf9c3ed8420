package theme5res;

import com.belrito.R;

/** R.string ids under the names this code reads them by. */
public final class StringResources {
    public static final int product_list_text_sold_out = R.string.product_list_text_sold_out;
}
