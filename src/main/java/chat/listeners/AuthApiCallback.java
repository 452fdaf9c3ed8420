/*
 * Receives the result of the authenticate request made from the message screen. On success it
 * stores the returned token as the application's access token, then queues a task on the UI
 * thread. On failure it logs the request, the exception, the "/authenticate" endpoint and the
 * reference, then runs the shared message error handling on the UI thread with the status code.
 * The two other callbacks that take byte counts have empty bodies.
 */
package chat.listeners;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.MessageScreenActivity;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.List;
import java.util.Map;

import app.checkout.ShopifyErrorLogger;

public class AuthApiCallback implements ApiCallback<AuthenticateResponseDto> {
	public final MessageScreenActivity activity;
	public final AuthenticateDto authRequest;

	public final String reference;

	public AuthApiCallback(MessageScreenActivity activity, AuthenticateDto authRequest, String reference) {
		this.activity = activity;
		this.authRequest = authRequest;
		this.reference = reference;
	}

	@Override
	public void onFailure(final ApiException exception, final int statusCode, final Map<String, List<String>> responseHeaders) {
	    ShopifyErrorLogger.logError(authRequest, exception, "Shopney", "/authenticate", reference);
	    final MessageScreenActivity activity = this.activity;
	    activity.runOnUiThread(new MessageErrorTask(activity, statusCode));
	}

	@Override
	public void b(final long bytes, final long contentLength, final boolean done) {
	}

	@Override
	public void onSuccess(AuthenticateResponseDto response, final int statusCode, final Map<String, List<String>> responseHeaders) {
		// The token is set before the UI task is queued, so it is already in place when that task
		// runs.
		BelritoApplication.instance.accessToken = response.getToken();
		activity.runOnUiThread(new com.appsflyer.internal.d_2(this, 4));
	}

	@Override
	public void d(final long bytes, final long contentLength, final boolean done) {
	}
}
