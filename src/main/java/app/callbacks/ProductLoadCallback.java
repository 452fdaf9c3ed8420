/*
 * Continues a product search once a preliminary step reports success. It looks up the fragment's
 * saved search query in the default Realm and builds a search URL from its text and the fragment's
 * filter, next page and sort key. It then sends the request with a ListLoadCallback that applies
 * the result.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.BaseListFragment;

import app.checkout.SearchApi;
import app.models.SearchQuery;
import app.ui.BoolCallback;
import app.ui.OrderReviewPrefs;

public final class ProductLoadCallback implements BoolCallback {

    public final BaseListFragment fragment;
    public final View progressView;
    public final boolean reload;

    public ProductLoadCallback(BaseListFragment fragment, View progressView, boolean reload) {
        this.fragment = fragment;
        this.progressView = progressView;
        this.reload = reload;
    }

    @Override
    public final void onDone(boolean success) {
        BaseListFragment fragment = this.fragment;
        View progressView = this.progressView;
        boolean reload = this.reload;
        String searchUrl;

        // On failure nothing happens and the progress view keeps its current state.
        if (success) {
            // The view is hidden first and shown again only if a saved query exists. A missing
            // query therefore leaves it hidden and sends no request.
            progressView.setVisibility(View.GONE);
            SearchQuery currentSearchQuery = OrderReviewPrefs.findQuery(io.realm.Realm.getDefaultInstance(), fragment.queryId);
            if (currentSearchQuery != null) {
                searchUrl = SearchApi.buildSearchUrl(currentSearchQuery.getText(), fragment.filterParam, fragment.nextPage, fragment.sortKey);
                progressView.setVisibility(View.VISIBLE);
                // reload becomes the ListLoadCallback flag, which makes ListResultRunnable clear
                // the list before adding the results.
                SearchApi.sendRequest(searchUrl, new ListLoadCallback(fragment, progressView, reload));
            }
        }
    }
}
