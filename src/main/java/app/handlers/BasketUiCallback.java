/*
 * Switches to the UI thread after a basket call and runs an ActivityFlagRunnable with only the
 * construction flag. The success value and the results are not passed on, so every outcome
 * produces the same UI task.
 */
package app.handlers;

import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.ResultCallback;
import tasks.ActivityFlagRunnable;

public final class BasketUiCallback implements ResultCallback {
	public final CommonBasketActivity activity;
	public final boolean showMessage;

	public BasketUiCallback(CommonBasketActivity activity, boolean flag) {
		this.activity = activity;
		this.showMessage = flag;
	}

	@Override
	public final void onResult(boolean success, Object[] results) {
		CommonBasketActivity basketActivity = this.activity;
		boolean flag = this.showMessage;
		basketActivity.runOnUiThread(new ActivityFlagRunnable(basketActivity, flag, 1));
	}
}
