/*
 * Receives a basket operation's result and moves its follow-up work onto the UI thread. One task
 * runs for every outcome, and a second task, carrying the stored title and message, runs only on
 * success.
 */
package app.handlers;

import com.belrito.base.activity.CommonBasketActivity;

import app.async.MultiTaskRunnable;
import app.checkout.ResultCallback;

public final class BasketMessageCallback implements ResultCallback {
	public final CommonBasketActivity activity;
	public final String message;
	public final String title;

	public BasketMessageCallback(CommonBasketActivity activity, String title, String message) {
		this.activity = activity;
		this.title = title;
		this.message = message;
	}

	@Override
	public final void onResult(boolean success, Object[] results) {
		CommonBasketActivity basketActivity = this.activity;
		String titleText = this.title;
		String messageText = this.message;
		// Posted ahead of the success task and regardless of outcome; both go through
		// runOnUiThread from the same thread, so they run in this order.
		basketActivity.runOnUiThread(new MultiTaskRunnable(basketActivity, 1));
		if(success) {
			basketActivity.runOnUiThread(new CollectionTask(basketActivity, titleText, messageText, 0));
		}
	}
}
