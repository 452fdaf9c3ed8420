package sorting;

import com.belrito.theme5.fragment.Theme5CategoryFragment;

import app.model.CategoryRealm;
import util.SortSelectionListener;

/** A choice in the sort panel opened by a SortMenuEvent: reload in that sort, close the panel. */
public class SortSelectionHandler implements SortSelectionListener {
    public final Theme5CategoryFragment fragment;

    public SortSelectionHandler(Theme5CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortSelected(CategoryRealm sortKey) {
        fragment.sortKey = sortKey;
        if (fragment.isSearchMode()) {
            fragment.reloadWithSort(fragment.progressBar, true, sortKey, fragment.quickSortListener);
        } else {
            fragment.resetAdapter();
        }
        fragment.hideSortViews();
    }
}
