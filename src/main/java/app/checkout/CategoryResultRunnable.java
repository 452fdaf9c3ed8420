package app.checkout;

import android.view.View;

import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.util.List;

/**
 * Puts a loaded page into the product list on the main thread (the work DispatchRunnable does in
 * its list modes; join the two once DispatchRunnable builds). The first page replaces the
 * skeleton, or shows the empty state when it has no products.
 */
public final class CategoryResultRunnable implements Runnable {
    public final Theme5CategoryFragment fragment;
    public final List filters;
    public final List items;
    public final Boolean hasNextPage;
    public final String cursor;
    public final int mode;

    public CategoryResultRunnable(Theme5CategoryFragment fragment, List filters, List items, Boolean hasNextPage, String cursor, int mode) {
        this.fragment = fragment;
        this.filters = filters;
        this.items = items;
        this.hasNextPage = hasNextPage;
        this.cursor = cursor;
        this.mode = mode;
    }

    @Override
    public void run() {
        Theme5ItemListAdapter adapter = (Theme5ItemListAdapter) fragment.adapter;
        if (adapter == null || fragment.getProgressBar() == null) {
            return;
        }
        fragment.getProgressBar().setVisibility(View.GONE);
        boolean first = adapter.items.isEmpty();
        if (first && fragment.getSkeletonScreen() != null) {
            fragment.getSkeletonScreen().a();
        }
        if (first && fragment.getRootLayout() != null) {
            fragment.getRootLayout().setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (first) {
            fragment.getNoProductLayout().setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        adapter.addItems(items);
        fragment.nextCursor = Boolean.TRUE.equals(hasNextPage) ? cursor : null;
        if (fragment.getQuickSortListener() != null) {
            fragment.getQuickSortListener().refresh(true);
        }
    }
}
