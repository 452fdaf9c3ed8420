/*
 * Chooses the next basket step once the login outcome is known. A false flag continues checkout
 * without login and passes the refresh flag on. A true flag shows the order-success alert on the
 * host context, with NavigationRunnable in mode 0 as its action.
 */
package app.handlers;

import app.ui.DialogHelper;

import com.belrito.base.activity.CommonBasketActivity;

public final class BasketLoginRunnable implements Runnable {
   public final CommonBasketActivity activity;
   public final boolean loggedIn;
   public final boolean refresh;

   public BasketLoginRunnable(CommonBasketActivity activity, boolean loggedIn, boolean refresh) {
      this.activity = activity;
      this.loggedIn = loggedIn;
      this.refresh = refresh;
   }

   @Override
   public final void run() {
      CommonBasketActivity activity = this.activity;
      boolean loggedIn = this.loggedIn;
      boolean refresh = this.refresh;
      if (!loggedIn) {
         activity.continueWithoutLogin(refresh);
      } else {
         new DialogHelper(activity.getHostContext()).showOrderSuccessAlert(new NavigationRunnable(activity, 0));
      }
   }
}
