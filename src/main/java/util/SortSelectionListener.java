package util;

import app.model.CategoryRealm;

/** Told which sort option was chosen in the sort panel. */
public interface SortSelectionListener {
    void onSortSelected(CategoryRealm sortKey);
}
