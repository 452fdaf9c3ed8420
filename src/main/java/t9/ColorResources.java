package t9;

import com.belrito.R;

/** R.color ids under the names this code reads them by. */
public final class ColorResources {
    public static final int base_dark_pink = R.color.base_dark_pink;
    public static final int base_white = R.color.base_white;
    public static final int color_69 = R.color.color_69;
}
