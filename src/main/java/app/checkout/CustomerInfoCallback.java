/*
 * Reposts the outcome of an asynchronous API call to the main looper. A failure goes to a
 * DeleteAccountErrorRunnable with the request, exception, email and callback; a success goes to a
 * DeleteAccountSuccessRunnable with the callback and the value 4.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import app.tasks.DeleteAccountSuccessRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

import java.util.List;
import java.util.Map;

public class CustomerInfoCallback implements ApiCallback<Void> {
    public final CustomerInfoRequestDto request;
    public final String email;
    public final ResultCallback callback;

    public CustomerInfoCallback(CustomerInfoRequestDto request, String email, ResultCallback callback) {
        this.request = request;
        this.email = email;
        this.callback = callback;
    }

    /**
     * Both progress hooks are empty; only the final outcome is forwarded.
     */
    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void onFailure(ApiException exception, int statusCode, Map<String, List<String>> responseHeaders) {
        // The status code and headers are not passed on; only the exception reaches the error
        // runnable.
        new Handler(Looper.getMainLooper()).post(new DeleteAccountErrorRunnable(request, exception, email, callback));
    }

    @Override
    public void onSuccess(Void result, int statusCode, Map<String, List<String>> responseHeaders) {
        new Handler(Looper.getMainLooper()).post(new DeleteAccountSuccessRunnable(callback, 4));
    }
}
