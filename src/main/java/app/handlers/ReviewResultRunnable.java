/*
 * Runs on the UI thread after a review is submitted. It dismisses the pending dialog, then shows
 * either a success alert or a generic error warning. The success alert is built directly on the
 * helper's alertBuilder with an uppercase title, the success message and the order success icon.
 * Its confirm button gets a DismissRunClickListener that pairs the helper with a follow-up
 * runnable built from the callback.
 */
package app.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import app.ui.DialogHelper;
import app.ui.DismissRunClickListener;

import app.res.AppDrawableIds;
import app.res.AppStringIds;

import java.util.Objects;

public final class ReviewResultRunnable implements Runnable {

    public final ReviewCreateCallback callback;

    public final AlertDialog dialog;

    public final boolean success;

    public ReviewResultRunnable(ReviewCreateCallback callback, AlertDialog dialog, boolean success) {
        this.callback = callback;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public final void run() {
        ReviewCreateCallback callback = this.callback;
        AlertDialog dialog = this.dialog;
        boolean success = this.success;
        Objects.requireNonNull(callback);
        dialog.dismiss();
        DialogHelper loc;
        if (success) {
            loc = new DialogHelper(callback.activity);
            String message = callback.activity.getString(AppStringIds.write_review_alert_message_success);
            Activity activityRef = callback.activity;
            // toUpperCase gives the same result when applied again, so uppercasing the title once
            // more on the button changes nothing.
            String buttonTitle = activityRef.getString(AppStringIds.button_title_ok).toUpperCase();

            com.google.android.exoplayer2.ui.d_2 dismissRunnable = new com.google.android.exoplayer2.ui.d_2(callback, 1);

            loc.alertBuilder = new BelritoAlertDialogBuilder(loc.context,
                    BelritoApplication.instance.getResources().getString(AppStringIds.write_review_alert_title_success).toUpperCase(),
                    message, null, null, AppDrawableIds.order_success_icon, -1);
            // show runs before applyFonts and before the confirm button is set up, so those
            // changes apply to an alert that is already displayed.
            loc.alertBuilder.show();
            DialogHelper.applyFonts(loc.alertBuilder, loc.context);

            if (buttonTitle == null) {
                buttonTitle = BelritoApplication.instance.getResources().getString(AppStringIds.button_title_ok).toUpperCase();
            }
            // The confirm button is set up only when the builder exposes one. Without it, nothing
            // on the alert is wired to the follow-up runnable.
            if (loc.alertBuilder.getConfirmButton() != null) {
                loc.alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);
                loc.alertBuilder.getConfirmButton().setText(buttonTitle.toUpperCase());
                DialogHelper.applySecondaryStyle(loc.context, loc.alertBuilder.getConfirmButton());
                loc.alertBuilder.getConfirmButton().setOnClickListener(new DismissRunClickListener(loc, dismissRunnable));
            }

        } else {
            loc = new DialogHelper(callback.activity);
            String errInfo2 = callback.activity.getString(AppStringIds.ann_error_has_occured);
            String errBtnText = callback.activity.getString(AppStringIds.button_title_ok).toUpperCase();
            // The failure path uses the shared warning alert with no action and false, as the
            // basket handlers do.
            loc.showWarningAlert(errInfo2, errBtnText, null, false);
        }
    }
}
