package app.theme5.res;

import com.belrito.R;

/** R.string ids under the names this code reads them by. */
public final class StringResources {
    public static final int multi_currency_text_change = R.string.multi_currency_text_change;
}
