package app.checkout;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.List;
import java.util.Map;

/**
 * Hands a backend answer on to a ResultCallback: (true, the answer) or (false, the exception, the
 * status code).
 */
public class ResultApiCallback<T> implements ApiCallback<T> {
    public final ResultCallback callback;

    public ResultApiCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        callback.onResult(false, e, statusCode);
    }

    @Override
    public void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders) {
        callback.onResult(true, result);
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {
    }
}
