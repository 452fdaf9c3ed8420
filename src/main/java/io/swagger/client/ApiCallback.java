package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of an asynchronous backend call. It is called on the client's background
 * thread, never on the main thread.
 *
 * @param <T> the type of the decoded response body
 */
public interface ApiCallback<T> {

    /**
     * The request failed: no answer (status code 0) or an answer outside 2xx.
     */
    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    /**
     * The request succeeded; result is the decoded body, null when there is none.
     */
    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    /**
     * Upload progress: bytes of the request body written so far.
     */
    void b(long bytesWritten, long contentLength, boolean done);

    /**
     * Download progress: bytes of the response body read so far.
     */
    void d(long bytesRead, long contentLength, boolean done);
}
