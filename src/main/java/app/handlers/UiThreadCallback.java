/*
 * Moves a checkout result onto the basket activity's UI thread. It wraps the parent callback, the
 * success value, the stored flag and the results in a BasketOutcomeRunnable.
 */
package app.handlers;

import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.ResultCallback;

public final class UiThreadCallback implements ResultCallback {
  public final CommonBasketActivity.CheckoutCallback parentCallback;
  public final boolean flag;

  public UiThreadCallback(CommonBasketActivity.CheckoutCallback parentCallback, boolean flag) {
    this.parentCallback = parentCallback;
    this.flag = flag;
  }

  @Override
  public void onResult(final boolean success, final Object[] results) {
    final CommonBasketActivity.CheckoutCallback parent = parentCallback;
    final boolean flag = this.flag;
    // runOnUiThread runs the runnable at once if called on the UI thread, and otherwise queues it
    // there.
    parent.activity.runOnUiThread(new BasketOutcomeRunnable(parent, success, flag, results));
  }
}
