/*
 * Reports a product detail update on the UI. On success it refreshes the product with both ids and
 * a 0 argument. On failure it shows a generic error warning, passing an ActivityActionRunnable
 * with selector 0 as its action. The activity is reached through activityRef.listener.activity on
 * both paths.
 */
package app.handlers;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.ProductDetailHolder;

import app.ui.DialogHelper;

import app.res.AppStringIds;

public final class ProductDetailResultRunnable implements Runnable {
    public final ProductDetailHolder activityRef;
    public final boolean success;
    public final long firstId;
    public final long secondId;

    public ProductDetailResultRunnable(ProductDetailHolder activityRef, boolean success, long firstId, long secondId) {
        this.activityRef = activityRef;
        this.success = success;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final void run() {
        ProductDetailHolder activityRef = this.activityRef;
        boolean success = this.success;
        long firstId = this.firstId;
        long secondId = this.secondId;

        if (success) {
            CustomizeProductDetailActivity act = activityRef.listener.activity;
            // refreshProduct receives firstId then secondId in constructor order, so swapping the
            // constructor arguments swaps them here.
            act.refreshProduct(firstId, secondId, 0);
        } else {
            DialogHelper helper = new DialogHelper(activityRef.listener.activity);
            String errorMsg = activityRef.listener.activity.getString(AppStringIds.ann_error_has_occured);
            String buttonTitle = activityRef.listener.activity.getString(AppStringIds.button_title_ok);
            CustomizeProductDetailActivity act = activityRef.listener.activity;
            helper.showWarningAlert(errorMsg, buttonTitle, new ActivityActionRunnable(act, 0), false);
        }
    }
}
