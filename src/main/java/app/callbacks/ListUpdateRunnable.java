/*
 * Applies a loaded product page to a list fragment on the UI thread. It first signals the
 * completion callback. When items arrived, it sets hasNextPage and hides the progress view. It
 * clears the adapter and scrolls to the top when asked, then appends the items. Finally it stores
 * the query as the page token, updates nextPage from it and redraws the list.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;

import app.loading.Completion;
import app.ui.CompletionCallback;

import java.util.List;

public final class ListUpdateRunnable implements Runnable {
    public final BaseListFragment fragment;
    public final CompletionCallback callback;
    public final List items;
    public final Boolean hasMore;
    public final View progressView;
    public final boolean clearList;
    public final String query;

    public ListUpdateRunnable(BaseListFragment fragment, CompletionCallback callback, List items, Boolean hasMore, View progressView, boolean clearList, String query) {
        this.fragment = fragment;
        this.callback = callback;
        this.items = items;
        this.hasMore = hasMore;
        this.progressView = progressView;
        this.clearList = clearList;
        this.query = query;
    }

    @Override
    public final void run() {
        BaseListFragment fragment = this.fragment;
        CompletionCallback callback = this.callback;
        List items = this.items;
        Boolean hasMore = this.hasMore;
        View progressView = this.progressView;
        boolean clearList = this.clearList;
        String query = this.query;
        // Completion is signalled with true even when items is null; the callback must be a
        // Completion or the cast throws.
        if (callback != null) {
            ((Completion) callback).complete(true);
        }
        if (items != null) {
            try {
                fragment.hasNextPage = hasMore;
                progressView.setVisibility(View.GONE);
                Theme5ItemListAdapter adapter;
                if (clearList) {
                    adapter = (Theme5ItemListAdapter) fragment.adapter;
                    adapter.clear();
                    fragment.recyclerView.scrollToPosition(0);
                }
                ((Theme5ItemListAdapter) fragment.adapter).addItems(items);
                // Example: the token "3" is non-empty and all digits, so nextPage becomes 3. An
                // empty token or "abc" leaves nextPage unchanged.
                fragment.pageToken = query;
                if (!TextUtils.isEmpty(fragment.pageToken) && TextUtils.isDigitsOnly(fragment.pageToken)) {
                    // A digit string beyond int range makes parseInt throw after the items were
                    // already added, which skips the redraw below.
                    fragment.nextPage = Integer.parseInt(fragment.pageToken);
                }
                // The whole list is redrawn after every page, including the cleared-and-refilled
                // case.
                fragment.adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
