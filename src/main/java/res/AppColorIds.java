package res;

import com.belrito.R;

/** R.color ids under the names this code reads them by. */
public final class AppColorIds {
    public static final int color_69 = R.color.color_69;
}
