/*
 * Carries one product-update outcome to the customizer screen: on success the product id, variant
 * id and quantity go to refreshProduct in that order; on failure the progress dialog closes and
 * the same error alert as the items request shows.
 */
package app.handlers;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import app.res.AppStringIds;
import app.ui.DialogHelper;

/** The customizer's product update answered: the product is refreshed, or an error alert goes back (ActivityActionRunnable 0). */
public final class CustomizeUpdateRunnable implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final boolean success;
    /**
     * These three values are read only on success and handed on without change.
     */
    public final long productId;
    public final long variantId;
    public final int quantity;

    public CustomizeUpdateRunnable(CustomizeProductDetailActivity activity, boolean success, long productId, long variantId, int quantity) {
        this.activity = activity;
        this.success = success;
        this.productId = productId;
        this.variantId = variantId;
        this.quantity = quantity;
    }

    @Override
    public void run() {
        if (success) {
            activity.refreshProduct(productId, variantId, quantity);
        } else {
            // The progress dialog is closed before the alert, since on success refreshProduct is
            // left to deal with it.
            activity.progressDialog.dismiss();
            new DialogHelper(activity).showWarningAlert(activity.getString(AppStringIds.ann_error_has_occured),
                    activity.getString(AppStringIds.button_title_ok), new ActivityActionRunnable(activity, 0), false);
        }
    }
}
