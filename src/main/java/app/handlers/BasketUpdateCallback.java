/*
 * Handles a basket update result. On success it posts a task on the activity's UI thread with the
 * results and selector 3. On failure it re-stores the checkout id from AnalyticsConfig when a
 * checkout exists, refreshes the cart and price summary, and then clears the cart protection
 * display.
 */
package app.handlers;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.ResultCallback;

import app.model.AnalyticsConfig;

import java.util.Objects;

import app.res.AppStringIds;

public final class BasketUpdateCallback implements ResultCallback {
    public final CommonBasketActivity activity;

    public BasketUpdateCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonBasketActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (success) {
            activity.runOnUiThread(new com.appsflyer.internal.s_2(activity, results, 3));
        } else {
            if (AnalyticsConfig.getCheckout() != null) {
                BelritoApplication app = BelritoApplication.instance;
                String checkoutId = AnalyticsConfig.getCheckout().getId();
                app.setCheckoutId(checkoutId);
                activity.refreshCart();
                activity.priceSummary.update();
            }

            // The cart protection section is hidden and given the no-coverage text on every
            // failure, whether or not a checkout was found.
            activity.cartProtectionLayout.setVisibility(View.GONE);
            activity.cartProtectionText.setText(activity.getResources().getString(AppStringIds.cart_protection_no_coverage));
        }

    }
}
