package app.resources;

import com.belrito.R;

/** R.drawable ids under the names this code reads them by. */
public final class AppDrawableIds {
    public static final int warning_icon = R.drawable.warning_icon;
}
