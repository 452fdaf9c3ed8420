/*
 * Routes a Shopify search response to the ResultCallback, with every outcome run on the activity's
 * UI thread. A ca.b_2.b_3 response with a.a set and not ignorable is logged and passed to
 * GraphQlErrorRunnable in mode 2. Any other ca.b_2.b_3 response goes to SearchResultTask in mode
 * 4. Other response types are logged and passed to androidx.core.widget.b_2 in mode 9.
 */
package app.checkout;

import android.app.Activity;

import handlers.SearchResultTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


// Hands the Shopify product search result to the ResultCallback on the activity's UI thread,
// logging the request when the search failed.
public final class ShopifySearchHandler implements Function1 {
    public final ca.o_2.fa_2 query;
    public final Activity activity;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.fa_2 query = this.query;
        Activity activity = this.activity;
        ResultCallback callback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        if (response instanceof ca.b_2.b_3) {
            // A response that AppInitializer.isIgnorableError accepts takes the normal result path
            // and is not logged, even when a.a is set.
            if (((ca.b_2.b_3) response).a.a && !AppInitializer.isIgnorableError(response)) {
                ShopifyErrorLogger.logError(query, response, "Shopify", "getShopifySearchProducts", null);
                activity.runOnUiThread(new androidx.core.content.res.GraphQlErrorRunnable(callback, response, 2));
            } else {
                activity.runOnUiThread(new SearchResultTask(callback, response, 4));
            }
        } else {
            ShopifyErrorLogger.logError(query, response, "Shopify", "getShopifySearchProducts", null);
            activity.runOnUiThread(new androidx.core.widget.b_2(callback, 9));
        }
        return Unit.INSTANCE;
    }

    public ShopifySearchHandler(ca.o_2.fa_2 query, Activity activity, ResultCallback callback) {
        this.query = query;
        this.activity = activity;
        this.callback = callback;
    }
}
