/*
 * Reports the outcome of a review up-vote API call to a ResultCallback. Success gives true.
 * Failure logs the request and exception under the Vendora source, the
 * /api/integration/productReviewVoteUp path and the review id, then gives false. Status codes,
 * headers and progress updates are ignored.
 */
package app.checkout;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VoteReviewRequest;

import java.util.List;
import java.util.Map;

public class ReviewVoteCallback implements ApiCallback<Void> {
  public final VoteReviewRequest request;
  public final String reviewId;
  public final ResultCallback callback;

  public ReviewVoteCallback(VoteReviewRequest reviewRequest, String id, ResultCallback resultCallback) {
    this.request = reviewRequest;
    this.reviewId = id;
    this.callback = resultCallback;
  }

  @Override
  public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
    ShopifyErrorLogger.logError(request, e, "Vendora", "/api/integration/productReviewVoteUp", reviewId);
    callback.onResult(false);
  }

  @Override
  public void b(long bytesRead, long contentLength, boolean done) {}

  @Override
  public void onSuccess(Void result, int statusCode, Map<String, List<String>> responseHeaders) {
    callback.onResult(true);
  }

  @Override
  public void d(long bytesWritten, long contentLength, boolean done) {}
}
