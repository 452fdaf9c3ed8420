/*
 * Handles a failed Volley request by logging the error with the stored tag string and a search
 * service label, then reporting failure to the callback with no arguments.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SearchSpringErrorListener implements Response.ErrorListener {

    public final String tag;
    public final ResultCallback callback;

    public SearchSpringErrorListener(String str, ResultCallback resultCallback) {
        this.tag = str;
        this.callback = resultCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String str = this.tag;
        ResultCallback resultCallback = this.callback;
        ShopifyErrorLogger.logError(str, volleyError, "SearchSpring", "searchSpring", (String) null);
        resultCallback.onResult(false);
    }
}
