package app.checkout;

import android.util.Log;

/**
 * Logs a failed request: the channel (storefront or backend), the endpoint, the request and what
 * came back instead of a usable answer.
 */
public final class ShopifyErrorLogger {

    private static final String TAG = "ShopifyErrorLogger";

    private ShopifyErrorLogger() {
    }

    /**
     * @param request   the query, mutation or request body sent
     * @param response  the call result, exception or answer received
     * @param channel   the service that was called
     * @param endpoint  the operation or path that was called
     * @param requestId the request id, if any
     */
    public static void logError(Object request, Object response, String channel, String endpoint, String requestId) {
        StringBuilder message = new StringBuilder();
        message.append(channel).append(' ').append(endpoint);
        if (requestId != null && !requestId.isEmpty()) {
            message.append(" [").append(requestId).append(']');
        }
        message.append(": ").append(describe(response));
        message.append("\nrequest: ").append(request);
        Log.w(TAG, message.toString());
    }

    private static String describe(Object response) {
        if (response instanceof ca.b_2.a_2) {
            return String.valueOf(((ca.b_2.a_2) response).a);
        }
        if (response instanceof ca.b_2.b_3) {
            ca.g_2 answer = ((ca.b_2.b_3) response).a;
            return answer.a ? "errors " + answer.c : "no usable data";
        }
        return String.valueOf(response);
    }
}
