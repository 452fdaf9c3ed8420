/*
 * Hands a basket result to the UI thread unchanged: the success flag, the flag given at
 * construction and the results array all go to a BasketCheckoutRunnable, which does the actual
 * work there.
 */
package app.handlers;

import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.ResultCallback;

public final class BasketResultCallback implements ResultCallback {
	public final CommonBasketActivity activity;
	public final boolean showMessage;

	public BasketResultCallback(CommonBasketActivity activity, boolean flag) {
		this.activity = activity;
		this.showMessage = flag;
	}

	@Override
	public final void onResult(boolean success, Object[] results) {
		CommonBasketActivity basketActivity = this.activity;
		boolean flag = this.showMessage;
		basketActivity.runOnUiThread(new BasketCheckoutRunnable(basketActivity, success, flag, results));
	}
}
