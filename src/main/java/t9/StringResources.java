package t9;

import com.belrito.R;

/** R.string ids under the names this code reads them by. */
public final class StringResources {
    public static final int recommended_products_title = R.string.recommended_products_title;
}
