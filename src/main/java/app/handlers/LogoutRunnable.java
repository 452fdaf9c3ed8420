package app.handlers;

import com.belrito.BelritoApplication;

import app.ui.AnalyticsEvents;
import app.ui.AppNavigationUtils;
import app.ui.BoolCallback;

/**
 * Reports the outcome to the supplied {@link BoolCallback}; on success it also clears the
 * analytics order state, the checkout state and the application's checkout.
 */
public final class LogoutRunnable implements Runnable {
  public final boolean success;
  public final BoolCallback callback;

  public LogoutRunnable(boolean success, BoolCallback callback) {
    this.success = success;
    this.callback = callback;
  }

  @Override
  public void run() {
    if (success) {
      AnalyticsEvents.getInstance().trackOrderPlaced(null);
      // The callback hears of success before the checkout state and the application checkout are
      // cleared.
      callback.onDone(true);
      AppNavigationUtils.setCheckoutState(null);
      BelritoApplication.instance.resetCheckout();
    } else {
      callback.onDone(false);
    }
  }
}
