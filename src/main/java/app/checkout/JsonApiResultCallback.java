/*
 * Receives the result of a paginated notification request. On success it posts a
 * NotificationConverterTask carrying the stored page number to the main looper, which converts the
 * results and calls the ResultCallback. On failure it reports false directly. The progress methods
 * b and d do nothing.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.Map;

public class JsonApiResultCallback implements ApiCallback {
    public final ResultCallback callback;
    public final int page;

    public JsonApiResultCallback(ResultCallback callback, int pageNumber) {
        this.callback = callback;
        this.page = pageNumber;
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map headers) {
        NotificationListPaginatedDto dto = (NotificationListPaginatedDto) result;
        // Conversion and the success callback run on the main thread, whereas the failure report
        // in onFailure runs on whichever thread calls it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ResultCallback callback = this.callback;
        int page = this.page;
        mainHandler.post(new NotificationConverterTask(dto, callback, page));
    }

    /**
     * A failed request reports false to the ResultCallback.
     */
    @Override
    public void onFailure(ApiException exception, int statusCode, Map headers) {
        this.callback.onResult(false);
    }

    @Override
    public void b(long bytesWritten, long totalBytes, boolean done) {
    }

    @Override
    public void d(long bytesRead, long totalBytes, boolean done) {
    }
}
