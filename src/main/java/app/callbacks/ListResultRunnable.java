/*
 * Applies a list fetch result on the UI thread. It hides the progress view and stores the JSON
 * response on the fragment. When reset is set, it clears the adapter and scrolls to the top. It
 * then appends the parsed products and updates hasNextPage. The field named visible carries the
 * success flag from ListLoadCallback.
 */
package app.callbacks;

import android.view.View;

import com.belrito.theme5.adapter.Theme5ItemListAdapter;

import app.model.AnalyticsConfig;
import app.filters.FilterParser;

import org.json.JSONObject;

public final class ListResultRunnable implements Runnable {
    public final ListLoadCallback callback;
    public final View view;
    public final boolean visible;
    public final Object[] args;
    public final boolean reset;

    public ListResultRunnable(ListLoadCallback callback, View view, boolean visible, Object[] args, boolean reset) {
        this.callback = callback;
        this.view = view;
        this.visible = visible;
        this.args = args;
        this.reset = reset;
    }

    @Override
    public final void run() {
        ListLoadCallback callback = this.callback;
        View view = this.view;
        boolean visible = this.visible;
        Object[] args = this.args;
        boolean reset = this.reset;
        // Any exception stops the update at the step where it occurs, and no error is shown.
        try {
            // The progress view is hidden whether the fetch succeeded or not.
            view.setVisibility(View.GONE);
            if (visible) {
                Theme5ItemListAdapter adapter;
                // args[0] must be the response JSONObject; later steps parse from this stored
                // copy.
                callback.fragment.resultJson = (JSONObject) args[0];
                if (reset) {
                    adapter = (Theme5ItemListAdapter) callback.fragment.adapter;
                    adapter.clear();
                    callback.fragment.recyclerView.scrollToPosition(0);
                }
                ((Theme5ItemListAdapter) callback.fragment.adapter).addItems(FilterParser.parseProducts(callback.fragment.resultJson));
                // With list config enabled, a next page exists only if products parse to a
                // non-null list and the response reports one. Otherwise paging is derived from the
                // response and the fragment's current nextPage.
                if (AnalyticsConfig.isListEnabled()) {
                    callback.fragment.hasNextPage = (FilterParser.parseProducts(callback.fragment.resultJson) != null) && FilterParser.parseHasNextPage(callback.fragment.resultJson);
                } else {
                    callback.fragment.hasNextPage = FilterParser.parsePaging(callback.fragment.resultJson, callback.fragment.nextPage).hasNextPage;
                }
            }
        } catch (Exception e) {
        }
    }
}
