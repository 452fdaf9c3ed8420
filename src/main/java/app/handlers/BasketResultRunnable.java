/*
 * Runs on the UI thread after a basket request. It hides the loading view, then reloads the basket
 * and prices on success or shows a warning alert on failure.
 */
package app.handlers;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

import app.ui.DialogHelper;

import app.res.AppStringIds;

public class BasketResultRunnable implements Runnable {

    public final CommonBasketActivity activity;
    public final boolean success;
    public final Object[] results;


    public BasketResultRunnable(CommonBasketActivity activity, boolean success, Object[] results) {
        this.activity = activity;
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {

        // The loading view is hidden before either branch, so it is gone whatever the outcome.
        activity.loadingView.setVisibility(View.GONE);
        // On failure the alert text is results[0] as a string when the array is non-empty and its
        // first element is non-null. A null array, an empty array or a null first element all fall
        // back to the generic error string, and no action is attached.
        if (this.success) {
            // success
            activity.loadBasket();
            activity.updatePrices();

        } else {
            // failed
            new DialogHelper(activity).showWarningAlert(
                    (results != null && results.length > 0) ? (results[0] != null) ? String.valueOf(results[0]) : activity.getString(AppStringIds.ann_error_has_occured) : activity.getString(AppStringIds.ann_error_has_occured),
                    activity.getString(AppStringIds.button_title_ok), null, false);
        }
    }
}
