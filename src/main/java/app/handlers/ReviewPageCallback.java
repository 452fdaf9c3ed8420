/*
 * Handles one page of product reviews. A UI task with selector 1 is posted whatever the outcome.
 * On success it advances currentPage, stores the total count, posts the results for display with
 * selector 4, and may request another page. On success results[0] must be a
 * ProductReviewResponseWrapper.
 */
package app.handlers;

import com.belrito.base.activity.CommonReviewListActivity;

import app.checkout.ResultCallback;
import app.tasks.ActivityResultTask;
import app.tasks.ActivityUiTask;

import io.swagger.client.model.ProductReviewResponseWrapper;

import java.util.Objects;

public final class ReviewPageCallback implements ResultCallback {
    public final CommonReviewListActivity activity;
    public final int page;

    public ReviewPageCallback(CommonReviewListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonReviewListActivity activity = this.activity;
        int page = this.page;
        Objects.requireNonNull(activity);
        activity.runOnUiThread(new ActivityUiTask(activity, 1));
        if (success) {
            activity.currentPage++;

            //Get total review size
            activity.totalCount = ((ProductReviewResponseWrapper) results[0]).getTotalCount();

            // Update list view
            activity.runOnUiThread(new ActivityResultTask(activity, results, 4));
            // nextPosition adds this page's review count to the page argument; for example, page 0
            // with 4 reviews gives 4.
            int nextPosition = page + ((ProductReviewResponseWrapper) results[0]).getReviews().size();
            // The limit is the remaining count, capped at 10. With totalCount 25 and loadedCount
            // 20, remaining is 5, so nextPosition 4 loads again and 5 stops.
            long remaining = activity.totalCount - activity.loadedCount;

            // Keep loading pages until at most 10 of the remaining reviews are covered
            if (nextPosition < (remaining > 9 ? 10 : remaining)) {
                activity.loadReviews(activity.currentPage, nextPosition);
            }
        }
    }
}
