package app.res;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class AppViewIds {
    public static final int container = R.id.container;
}
