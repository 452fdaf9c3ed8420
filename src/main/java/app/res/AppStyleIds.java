package app.res;

import com.belrito.R;

/** R.style ids under the names this code reads them by. */
public final class AppStyleIds {
    public static final int DialogTheme = R.style.DialogTheme;
}
