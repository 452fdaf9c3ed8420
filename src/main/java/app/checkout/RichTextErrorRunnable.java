/*
 * Posted to the main looper by RichTextApiCallback.onFailure; logs the endpoint, exception and
 * request tag, then calls onResult(false, message).
 */
package app.checkout;

import io.swagger.client.ApiException;

// Reports a failed rich text conversion to the callback
public final class RichTextErrorRunnable implements Runnable {
    public final ResultCallback callback;
    public final ApiException error;
    public final String requestTag;
    public final String endpoint;

    public RichTextErrorRunnable(String endpoint, ApiException error, String requestTag, ResultCallback callback) {
        this.endpoint = endpoint;
        this.error = error;
        this.requestTag = requestTag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The ApiException is passed as an Exception, with the endpoint string in place of a query
        // object, and the fixed route as the operation name.
        ShopifyErrorLogger.logError(this.endpoint, (Exception) error, "Northwind", "api/config/convert/shopify-pdp-richtext", requestTag);
        callback.onResult(false, error.getMessage());
    }
}
