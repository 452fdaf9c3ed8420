/*
 * Finishes a checkout attempt started through CheckoutCallback, on the UI side. The progress
 * overlay is hidden first on both paths. On success, checkout opens with the refresh flag. On
 * failure, the checkout controls are enabled again and a warning is shown.
 */
package app.handlers;

import com.belrito.base.activity.CommonBasketActivity;

import app.res.AppStringIds;
import app.ui.DialogHelper;

public final class BasketOutcomeRunnable implements Runnable {
   public final CommonBasketActivity.CheckoutCallback outer;
   public final boolean success;
   public final boolean refresh;
   public final Object[] args;

   public BasketOutcomeRunnable(CommonBasketActivity.CheckoutCallback outer, boolean success, boolean refresh, Object[] args) {
      this.outer = outer;
      this.success = success;
      this.refresh = refresh;
      this.args = args;
   }

   @Override
   public final void run() {
      CommonBasketActivity.CheckoutCallback callback = this.outer;
      boolean success = this.success;
      boolean refresh = this.refresh;
      Object[] args = this.args;
      callback.activity.progressLayout.setVisibility(8);
      if (success) {
         CommonBasketActivity.openCheckout(callback.activity, refresh);
      } else {
         // Both the button and its container are re-enabled because the checkout path in
         // BasketStockCheckRunnable disables both of them.
         callback.activity.checkoutButton.setEnabled(true);
         callback.activity.checkoutContainer.setEnabled(true);
         // The message is String.valueOf(args[0]) when that element exists and is non-null, and
         // the generic error text otherwise.
         new DialogHelper(callback.activity)
            .showWarningAlert(
               args != null && args.length > 0 && args[0] != null
                  ? String.valueOf(args[0])
                  : callback.activity.getString(AppStringIds.ann_error_has_occured),
               callback.activity.getString(AppStringIds.button_title_ok),
               null,
               false
            );
      }
   }
}
