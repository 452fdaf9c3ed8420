/*
 * Logs an error from the initial-data config request, tagged with the config endpoint path and the
 * caller's source string, then reports failure with no arguments.
 */
package app.checkout;

import io.swagger.client.ApiException;

public final class InitialDataErrorReport implements Runnable {

    public final ApiException error;
    public final String source;
    public final ResultCallback callback;

    public InitialDataErrorReport(ApiException apiException, String str, ResultCallback resultCallback) {
        this.error = apiException;
        this.source = str;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        ApiException apiException = this.error;
        String str = this.source;
        ResultCallback resultCallback = this.callback;
        // Logging runs first, so the error is recorded even if the callback throws.
        ShopifyErrorLogger.logError("", apiException, "Northwind", "/api/config/initial-data", str);
        resultCallback.onResult(false);
    }
}
