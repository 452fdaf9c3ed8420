/*
 * Forwards a review creation result to the UI thread as a ReviewResultRunnable. It passes itself
 * so the runnable can reach the activity, plus the dialog to dismiss and the success flag; the
 * results array is not forwarded.
 */
package app.handlers;

import android.app.AlertDialog;

import androidx.annotation.Nullable;

import com.belrito.base.activity.CommonCreateReviewListActivity;

import app.checkout.ResultCallback;

public class ReviewCreateCallback implements ResultCallback {
    public final CommonCreateReviewListActivity activity;
    public final AlertDialog dialog;

    public ReviewCreateCallback(CommonCreateReviewListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        CommonCreateReviewListActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        activity.runOnUiThread(new ReviewResultRunnable(this, dialog, success));
    }
}
