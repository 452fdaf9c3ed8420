/*
 * Opens the review screen that fits the current rating summary: the create-review list when the
 * product has no reviews yet, otherwise the review list. Both carry the product id.
 */
package app.theme5.listener;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

public class ReviewsClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    public final Theme5ProductDetailActivity activity;

    public ReviewsClickListener(Theme5ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // productSummary is read at click time, so it has to be set first;
        // ReviewSummaryUpdateRunnable attaches this listener only after that.
        if (this.activity.productSummary.reviewCount.longValue() == 0) {
            Intent intent = new Intent(this.activity, CommonCreateReviewListActivity.class);
            intent.putExtra("productId", this.activity.productId);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(this.activity, CommonReviewListActivity.class);
            // The summary travels in the intent under "rating_summary", which requires
            // RatingSummary to be Serializable or Parcelable.
            intent.putExtra("rating_summary", this.activity.productSummary);
            intent.putExtra("productId", this.activity.productId);
            this.activity.startActivity(intent);
        }
    }
}
