/*
 * Handles a failed chat message request for the chat presenter. It logs the chat id and the
 * message, together with the exception and the reference, against the "/api/chat" endpoint. A 404
 * status sends the user to the home screen. Any other status shows a warning alert with an
 * upper-cased OK button, with no callback attached.
 */
package chat.listeners;

import com.belrito.base.activity.chat.ChatPresenter;

import io.swagger.client.ApiException;
import io.swagger.client.model.Message;

import app.checkout.ShopifyErrorLogger;

import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;

import resources.AppStringIds;

public final class ChatErrorTask implements Runnable {

	public ChatErrorTask(ChatPresenter presenter, String chatId, Message message, ApiException exception, String reference, int statusCode) {
		super();
		this.presenter = presenter;
		this.chatId = chatId;
		this.message = message;
		this.exception = exception;
		this.reference = reference;
		this.statusCode = statusCode;
	}
	public final ChatPresenter presenter;
	public final String chatId;
	public final Message message;
	public final ApiException exception;
	public final String reference;
	public final int statusCode;
	@Override
	public final void run() {
		ChatPresenter presenter = this.presenter;
		String chatId = this.chatId;
		Message message = this.message;
		ApiException exception = this.exception;
		String reference = this.reference;
		int statusCode = this.statusCode;
		// String concatenation prints a null chat id or message as "null" instead of failing, so
		// logging still works when either one is missing.
		String msg = "chatId:" + chatId + ", message:" + message;
		ShopifyErrorLogger.logError(msg, exception, "Shopney", "/api/chat", reference);
		if (statusCode == 404) {
			AppNavigationUtils.openHomeScreen(presenter.screen.activity);
		} else {
			// Both strings are read from the screen at run time, so they follow the current
			// locale.
			new DialogHelper(presenter.screen.activity).showWarningAlert(presenter.screen.getString(AppStringIds.ann_error_has_occured), presenter.screen.getString(AppStringIds.button_title_ok).toUpperCase(), null, false);
		}
	}
}
