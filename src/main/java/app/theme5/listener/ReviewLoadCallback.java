/*
 * Receives the loaded rating summary for a product. On success it stores the first result on the
 * activity and posts ReviewSummaryUpdateRunnable to show it in the given review container, count
 * text and rating bar. On failure nothing is changed.
 */
package app.theme5.listener;

import android.widget.LinearLayout;

import com.belrito.base.view.BelritoTextView;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import app.checkout.ResultCallback;
import model.RatingSummary;

public final class ReviewLoadCallback implements ResultCallback {
    public final Theme5ProductDetailActivity activity;
    public final LinearLayout container;
    public final BelritoTextView countText;
    public final MaterialRatingBar ratingBar;

    public ReviewLoadCallback(Theme5ProductDetailActivity theme5ProductDetailActivity, LinearLayout linearLayout, BelritoTextView belritoTextView, MaterialRatingBar materialRatingBar) {
        this.activity = theme5ProductDetailActivity;
        this.container = linearLayout;
        this.countText = belritoTextView;
        this.ratingBar = materialRatingBar;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        if (success) {
            // results[0] has to be a RatingSummary or the cast throws. It is stored on the
            // activity before the post because the runnable and ReviewsClickListener read
            // productSummary from there.
            this.activity.productSummary = (RatingSummary) results[0];
            // View updates have to run on the UI thread, hence runOnUiThread.
            this.activity.runOnUiThread(new ReviewSummaryUpdateRunnable(this.activity, this.container, this.countText, this.ratingBar));
        }
    }
}
