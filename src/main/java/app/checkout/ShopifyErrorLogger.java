package app.checkout;

import android.content.Context;
import android.util.Log;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.bugsnag.android.EndpointConfiguration;
import com.google.gson.Gson;

/**
 * Logs a failed request: the channel (storefront or backend), the endpoint, the request and what
 * came back instead of a usable answer. Once error reporting is started, the failure also goes to
 * Bugsnag as a warning with the request's details (RequestDetailReporter).
 */
public final class ShopifyErrorLogger {

    private static final String TAG = "ShopifyErrorLogger";

    /** The settings: Bugsnag's API key (without it nothing is reported) and its delivery address. */
    public static final String API_KEY_PROPERTY = "belrito.bugsnag.apiKey";
    public static final String ENDPOINT_PROPERTY = "belrito.bugsnag.url";

    private ShopifyErrorLogger() {
    }

    /** Starts Bugsnag when an API key is set, delivering to the set address (errors and sessions). */
    public static void startReporting(Context context) {
        String apiKey = System.getProperty(API_KEY_PROPERTY);
        if (apiKey == null || apiKey.isEmpty()) {
            return;
        }
        Configuration configuration = new Configuration(apiKey);
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint != null) {
            configuration.setEndpoints(new EndpointConfiguration(endpoint, endpoint));
        }
        Bugsnag.start(context, configuration);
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
        if (Bugsnag.isStarted()) {
            Throwable error = response instanceof Throwable ? (Throwable) response : new Exception(message.toString());
            Bugsnag.notify(error, new RequestDetailReporter(endpoint, null, channel,
                    request == null ? "null" : request, new Gson(), response, requestId));
        }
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
