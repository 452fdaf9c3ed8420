package app.tasks;

import com.belrito.base.activity.CommonReviewListActivity;

import app.handlers.ModeSwitchRunnable;
import io.swagger.client.model.ProductReviewResponseWrapper;

/**
 * An answer shown by a screen on the UI thread, chosen by kind; kind 4: a page of reviews
 * (results[0]) goes to the end of the review list with the totals, and the list shows.
 */
public final class ActivityResultTask implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ActivityResultTask(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            CommonReviewListActivity activity = (CommonReviewListActivity) target;
            ProductReviewResponseWrapper page = (ProductReviewResponseWrapper) results[0];
            int start = activity.reviews.size();
            activity.reviews.addAll(page.getReviews());
            activity.loadedCount = activity.reviews.size();
            activity.adapter.notifyItemRangeInserted(start, page.getReviews().size());
            activity.showSummary(page.getAverageRating() == null ? null : page.getAverageRating().floatValue(), page.getTotalCount());
            activity.runOnUiThread(new ModeSwitchRunnable(activity, 0));
        }
    }
}
