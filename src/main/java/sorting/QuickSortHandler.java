package sorting;

import android.view.View;

import com.belrito.base.view.ShopneyQuickSortView;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import app.model.CategoryRealm;
import util.QuickSortListener;

/**
 * Quick sort buttons of a product list: a tap reloads the list in that sort; the buttons take no
 * taps while a load runs.
 */
public class QuickSortHandler implements QuickSortListener, ShopneyQuickSortView.QuickSortListener {
    public final Theme5CategoryFragment fragment;

    public QuickSortHandler(Theme5CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuickSortSelected(Object sortKey) {
        refresh(false);
        fragment.sortKey = (CategoryRealm) sortKey;
        if (fragment.sortAdapter != null) {
            fragment.sortAdapter.selected = fragment.sortKey;
            fragment.sortAdapter.notifyDataSetChanged();
        }
        fragment.resetAdapter();
    }

    @Override
    public void refresh(boolean enabled) {
        ShopneyQuickSortView view = fragment.quickSortView;
        if (view != null) {
            for (View option : view.optionViews) {
                option.setEnabled(enabled);
            }
        }
    }
}
