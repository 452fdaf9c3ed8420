/*
 * Carries a failed backend call to the caller, either thrown by the request builders or handed to
 * onFailure. The four-argument constructor records an HTTP answer. The cause constructor is for
 * failures with no answer and leaves the headers and body null.
 */
package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * A failed backend call: the status code (0 when no answer came), the answer's headers and body.
 */
public class ApiException extends Exception {
    private final int code;
    private final Map<String, List<String>> responseHeaders;
    private final String responseBody;

    /**
     * The endpoint classes also use this constructor, with code 0 and null headers and body, for a
     * missing required parameter before any request is made.
     */
    public ApiException(String message, int code, Map<String, List<String>> responseHeaders, String responseBody) {
        super(message);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = 0;
        this.responseHeaders = null;
        this.responseBody = null;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
