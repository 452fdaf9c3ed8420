package app.checkout;

import android.app.Activity;

import callbacks.SearchFailureTask;
import handlers.SearchResultTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shopify.ApiResponse;
import shopify.GraphQlMutations.LogBuilder;

// Hands the Shopify product search result to the ResultCallback on the activity's UI thread,
// logging the request when the search failed.
public final class ShopifySearchHandler implements Function1 {
    public final LogBuilder logSink;
    public final Activity activity;
    public final ResultCallback callback;

    /**
     * All results reach the ResultCallback through runOnUiThread, so the callback runs on the
     * activity's UI thread.
     */
    @Override
    public final Object invoke(Object obj) {
        LogBuilder logSink = this.logSink;
        Activity activity = this.activity;
        ResultCallback callback = this.callback;
        ApiResponse response = (ApiResponse) obj;
        if (response instanceof ApiResponse.ApiSuccess) {
            // Set result.success with a non-ignorable error is logged and reported as failure.
            // Ignorable errors take the normal result path together with clean responses.
            if (((ApiResponse.ApiSuccess) response).result.success && !AppInitializer.isIgnorableError(response)) {
                ShopifyErrorLogger.logError(logSink, response, "Shopify", "getShopifySearchProducts", null);
                activity.runOnUiThread(new SearchFailureTask(callback, response, 2));
            } else {
                activity.runOnUiThread(new SearchResultTask(callback, response, 4));
            }
        } else {
            // Any response that is not an ApiSuccess is logged before the failure task runs.
            ShopifyErrorLogger.logError(logSink, response, "Shopify", "getShopifySearchProducts", null);
            activity.runOnUiThread(new androidx.core.widget.b_2(callback, 9));
        }
        return Unit.INSTANCE;
    }

    public ShopifySearchHandler(LogBuilder logSink, Activity activity, ResultCallback callback) {
        this.logSink = logSink;
        this.activity = activity;
        this.callback = callback;
    }
}
