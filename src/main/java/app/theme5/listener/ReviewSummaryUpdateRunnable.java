/*
 * Shows the review block of the product detail screen from the activity's productSummary. It makes
 * the container visible, writes either a review count title or a write-a-review title, sets the
 * star rating and wires clicks to ReviewsClickListener. productSummary has to be set beforehand,
 * as ReviewLoadCallback does before posting this runnable.
 */
package app.theme5.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import themeres.StringResources;

public final class ReviewSummaryUpdateRunnable implements Runnable {
    public final Theme5ProductDetailActivity activity;
    public final LinearLayout container;
    public final BelritoTextView countText;
    public final MaterialRatingBar ratingBar;

    public ReviewSummaryUpdateRunnable(Theme5ProductDetailActivity theme5ProductDetailActivity, LinearLayout linearLayout, BelritoTextView belritoTextView, MaterialRatingBar materialRatingBar) {
        this.activity = theme5ProductDetailActivity;
        this.container = linearLayout;
        this.countText = belritoTextView;
        this.ratingBar = materialRatingBar;
    }

    @Override
    public final void run() {
        this.container.setVisibility(View.VISIBLE);
        // With reviews, the text is the reviews title followed by the count in brackets, for
        // example "<title> (12)". With zero reviews the write-review title is shown instead.
        if (this.activity.productSummary.reviewCount.longValue() > 0) {
            this.countText.setText(BelritoApplication.instance.getResources().getString(StringResources.reivew_common_title_reviews) + " (" + this.activity.productSummary.reviewCount + ")");
        } else {
            this.countText.setText(BelritoApplication.instance.getResources().getString(StringResources.review_list_action_button_title_write));
        }
        // The average rating is passed to the bar as stored in the summary.
        this.ratingBar.setRating(this.activity.productSummary.averageRating);
        // The listener is attached only once the summary is known, so a click can choose between
        // the list screen and the write screen.
        this.container.setOnClickListener(new ReviewsClickListener(this.activity));
    }
}
