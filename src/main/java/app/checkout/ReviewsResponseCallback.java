/*
 * Adapts the review endpoint's asynchronous answer to a ResultCallback. A failure is logged with
 * the product id and request id, then reaches the callback as false with the exception and status
 * code. A success always reaches it as true with one summary. The byte-progress hooks do nothing.
 */
package app.checkout;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;

import java.util.Map;

import model.RatingSummary;

/** Turns the product's review page into its RatingSummary (count and average) for the callback. */
public class ReviewsResponseCallback implements ApiCallback<ProductReviewResponseWrapper> {

    public final String productId;
    public final String requestId;
    public final ResultCallback callback;

    public ReviewsResponseCallback(String productId, String requestId, ResultCallback callback) {
        this.productId = productId;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException exception, int statusCode, Map responseHeaders) {
        ShopifyErrorLogger.logError(productId, exception, "Acmestore", "/api/integration/productReview", requestId);
        callback.onResult(false, exception, statusCode);
    }

    @Override
    public void onSuccess(ProductReviewResponseWrapper result, int statusCode, Map responseHeaders) {
        RatingSummary summary = new RatingSummary();
        // A null answer or a null total gives a review count of zero rather than failing.
        summary.reviewCount = result == null || result.getTotalCount() == null ? 0L : result.getTotalCount();
        // The average works the same way: a missing answer or rating gives 0f, so the summary is
        // never left unset.
        summary.averageRating = result == null || result.getAverageRating() == null ? 0f : result.getAverageRating().floatValue();
        callback.onResult(true, summary);
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {
    }
}
