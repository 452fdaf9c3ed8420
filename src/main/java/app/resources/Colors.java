package app.resources;

import com.belrito.R;

/** R.color ids under the names this code reads them by. */
public final class Colors {
    public static final int base_selected = R.color.base_selected;
    public static final int color_26 = R.color.color_26;
}
