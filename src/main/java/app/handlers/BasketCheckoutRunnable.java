/*
 * Decides the next basket step after a checkout-creation attempt. When the flag is true and a
 * customer is logged in, the customer is attached to the checkout first. When the flag is true and
 * no customer is logged in, exactly one step runs per pass, in a fixed order: apply a pending
 * discount code, then the order note, then post CheckoutStartedRunnable in mode 1. When the flag
 * is false, the failure is reported and an error dialog is shown using the first error argument.
 */
package app.handlers;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.CheckoutRequests;
import app.res.AppStringIds;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;

import java.util.Set;

public final class BasketCheckoutRunnable implements Runnable {
   public final CommonBasketActivity activity;
   public final boolean loggedIn;
   public final boolean refresh;
   public final Object[] errorArgs;

   public BasketCheckoutRunnable(CommonBasketActivity activity, boolean loggedIn, boolean refresh, Object[] errorArgs) {
      this.activity = activity;
      this.loggedIn = loggedIn;
      this.refresh = refresh;
      this.errorArgs = errorArgs;
   }

   @Override
   public final void run() {
      CommonBasketActivity activity = this.activity;
      boolean loggedIn = this.loggedIn;
      boolean refresh = this.refresh;
      Object[] errorArgs = this.errorArgs;
      if (loggedIn) {
         // A logged-in customer is linked to the checkout before anything else, and
         // BasketUiCallback receives the outcome together with the refresh flag.
         if (BelritoApplication.instance.customerLoggedIn) {
            CheckoutRequests.associateCustomerWithCheckout(new BasketUiCallback(activity, refresh));
         } else {
            // Discount codes come before the order note, so a basket that has both applies the
            // code on this pass and the note on a later one.
            if (!BelritoApplication.instance.discountCodesApplied()) {
               Set<String> discountCodes = BelritoApplication.instance.getPendingDiscountCodes();
               if (discountCodes != null) {
                  // This code does not define the set's order, so with several pending codes the
                  // one applied is whichever the stream yields first.
                  activity.applyDiscountCode(discountCodes.stream().findFirst().get(), true);
               }
            } else if (!BelritoApplication.instance.orderNoteApplied() && OrderReviewPrefs.getOrderNote() != null) {
               activity.applyOrderNote(OrderReviewPrefs.getOrderNote(), refresh);
            } else {
               activity.runOnUiThread(new com.facebook.login.CheckoutStartedRunnable(activity, 1));
            }

            // This runs after whichever branch was taken, including when no pending code set
            // exists, so the checkout views are refreshed every time a guest reaches this point.
            activity.updateCheckoutViews();
         }
      } else {
         // On the failure path the step name is logged and the progress overlay is hidden (8 is
         // View.GONE). The alert message falls back to the generic error string when the first
         // argument is missing or null.
         AppNavigationUtils.reportFailure("createCheckout");
         activity.progressLayout.setVisibility(8);
         new DialogHelper(activity)
            .showErrorAlert(
               BelritoApplication.instance.getResources().getString(AppStringIds.alert_title_warning).toUpperCase(),
               errorArgs != null && errorArgs.length > 0 && errorArgs[0] != null ? String.valueOf(errorArgs[0]) : activity.getString(AppStringIds.ann_error_has_occured),
               activity.getString(AppStringIds.button_title_ok),
               null,
               false
            );
      }
   }
}
