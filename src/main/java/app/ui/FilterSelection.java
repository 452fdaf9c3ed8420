package app.ui;

import java.util.HashMap;

/** The app's one map of filter selections, by the selected item's id. */
public final class FilterSelection extends HashMap<String, Object> {
    private static final FilterSelection INSTANCE = new FilterSelection();

    public static FilterSelection getInstance() {
        return INSTANCE;
    }
}
