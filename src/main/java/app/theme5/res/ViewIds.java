package app.theme5.res;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class ViewIds {
    public static final int currencyTv = R.id.currencyTv;
}
