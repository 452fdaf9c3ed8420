package resources;

import com.belrito.R;

/** R.color ids under the names this code reads them by. */
public final class AppColorIds {
    public static final int base_dark_pink = R.color.base_dark_pink;
    public static final int color_26 = R.color.color_26;
}
