package theme;

import com.belrito.R;

/** R.layout ids under the names this code reads them by. */
public final class ThemeLayouts {
    public static final int fragment_category_theme5 = R.layout.fragment_category_theme5;
    public static final int item_skeleton_theme5 = R.layout.item_skeleton_theme5;
}
