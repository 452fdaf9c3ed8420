package app.res;

import com.belrito.R;

/** R.color ids under the names this code reads them by. */
public final class ColorIds {
    public static final int text_gray = R.color.text_gray;
    public static final int text_lgray = R.color.text_lgray;
}
