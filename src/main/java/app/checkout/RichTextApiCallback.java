/*
 * Connects the generated API client's ApiCallback to the main thread for the rich text conversion
 * request. A failure posts a RichTextErrorRunnable with the endpoint, exception, tag and callback.
 * A success casts the body to PdpRichTextResponseDto and posts a RichTextRunnable. Status codes
 * and header maps are not passed on, and the progress methods b and d do nothing.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.PdpRichTextResponseDto;

import java.util.Map;

import app.callbacks.RichTextRunnable;

public class RichTextApiCallback implements ApiCallback {
        public final String endpoint;
        public final String tag;
        public final ResultCallback callback;

        public RichTextApiCallback(String endpoint, String tag, ResultCallback callback) {
            this.endpoint = endpoint;
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map map) {
            new Handler(Looper.getMainLooper()).post(
                    new RichTextErrorRunnable(endpoint, e, tag, callback));
        }

        @Override
        public void b(long job, long totalBytes, boolean isDone) {
            // not used
        }

        @Override
        public void onSuccess(Object result, int statusCode, Map map) {
            // The cast runs on the client's thread before anything is posted, so a body of another
            // type throws there and the callback is never called.
            PdpRichTextResponseDto dto = (PdpRichTextResponseDto) result;
            new Handler(Looper.getMainLooper()).post(
                    new RichTextRunnable(callback, dto, 1));
        }

        @Override
        public void d(long job, long totalBytes, boolean isDone) {
            // not used
        }
    }
