/*
 * ResultCallback that moves a search result onto the activity's UI thread by wrapping the success
 * flag, the results, the tag and the product-list callback in a SearchResultRunnable.
 */
package app.handlers;

import com.belrito.base.activity.IntegrationSearchFilterActivity;

import app.checkout.ResultCallback;
import app.ui.ProductListCallback;

public final class SearchResultCallback implements ResultCallback {
    public final IntegrationSearchFilterActivity activity;
    public final String tag;
    public final ProductListCallback callback;

    @Override
    public final void onResult(boolean succeeded, Object[] results) {
        // The tag and callback given at construction are passed unchanged with every result.
        this.activity.runOnUiThread(new SearchResultRunnable(this.activity, succeeded, results, this.tag, this.callback));
    }

    public SearchResultCallback(IntegrationSearchFilterActivity activity, String tag, ProductListCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.callback = callback;
    }
}
