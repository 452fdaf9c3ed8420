/*
 * Dismisses the given dialog and, on success, opens the product detail screen for the product
 * found in the default Realm by productId.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.Intent;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.ThemeBaseActivity;

import java.util.Objects;

public final class OpenProductDetailRunnable implements Runnable {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final String productId;

    public OpenProductDetailRunnable(BelritoBaseActivity activity, AlertDialog dialog, boolean success, String productId) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.productId = productId;
    }

    @Override
    public final void run() {
        BelritoBaseActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        boolean success = this.success;
        String productId = this.productId;

        Objects.requireNonNull(activity);
        // The dialog is dismissed before the success check, so it closes on failure too.
        dialog.dismiss();
        if (success) {
            // The id read back from the stored product is used for both extras, with productIdList
            // holding just that one id.
            String id = OrderReviewPrefs.findProduct(io.realm.Realm.getDefaultInstance(), productId).getId();
            String[] elements = {id};
            // The activity context must be a ThemeBaseActivity. The cast throws ClassCastException
            // otherwise, and requireNonNull throws when the context is null.
            Objects.requireNonNull((ThemeBaseActivity) activity.getActivityContext());
            Intent intent = new Intent(activity.getActivityContext(), AppNavigationUtils.getActivityClass("productDetail", true));
            intent.putExtra("productId", id);
            intent.putExtra("productIdList", elements);
            activity.startActivity(intent);
        }
    }
}
