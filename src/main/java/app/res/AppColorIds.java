package app.res;

import com.belrito.R;

/** R.color ids under the names this code reads them by. */
public final class AppColorIds {
    public static final int base_divider = R.color.base_divider;
    public static final int color_34 = R.color.color_34;
    public static final int color_59 = R.color.color_59;
}
