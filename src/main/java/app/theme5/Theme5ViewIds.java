package app.theme5;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class Theme5ViewIds {
    public static final int recommendedLy = R.id.recommendedLy;
}
