package theme;

import com.belrito.R;

/** R.drawable ids under the names this code reads them by. */
public final class ThemeDrawables {
    public static final int no_favourite_place_holder = R.drawable.no_favourite_place_holder;
    public static final int no_recently_place_holder = R.drawable.no_recently_place_holder;
    public static final int no_search_icon = R.drawable.no_search_icon;
}
