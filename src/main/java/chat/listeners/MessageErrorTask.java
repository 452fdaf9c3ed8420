/*
 * Runs on the message screen's UI thread after a failed request, queued by AuthApiCallback and
 * ChatApiCallback. It always hides the progress bar first. A 404 sends the user to the home
 * screen. Any other status re-enables the send button and shows a warning dialog whose try-again
 * button runs a task bound to the activity.
 */
package chat.listeners;

import android.view.View;

import com.belrito.base.activity.chat.MessageScreenActivity;

import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;

import resources.AppStringIds;

import tasks.CallbackTask;

public final class MessageErrorTask implements Runnable {

	public MessageErrorTask(MessageScreenActivity activity, int statusCode) {
		super();
		this.activity = activity;
		this.statusCode = statusCode;
	}
	public final MessageScreenActivity activity;
	public final int statusCode;
	@Override
	public final void run() {
		MessageScreenActivity activity = this.activity;
		int statusCode = this.statusCode;
		activity.progressBar.setVisibility(View.GONE);
		if (statusCode == 404) {
			AppNavigationUtils.openHomeScreen(activity);
			return;
		} else {
			activity.sendButton.setEnabled(true);
			final DialogHelper dialogHelper = new DialogHelper(activity);
			final String title = activity.getString(AppStringIds.alert_title_warning).toUpperCase();
			final String message = activity.getString(AppStringIds.ann_error_has_occured);
			final String buttonText = activity.getString(AppStringIds.application_alert_button_title_try_again).toUpperCase();
			dialogHelper.showErrorAlert(title, message, buttonText, new CallbackTask(activity, 3), true);
		}
	}
}
