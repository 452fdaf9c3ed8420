/*
 * Volley JSON object request that replaces the request headers with a single JSON content-type
 * header.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class JsonRequestWithContentType extends JsonObjectRequest {
    public JsonRequestWithContentType(int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The returned map replaces the superclass headers instead of adding to them.
        return com.appsflyer.internal.SingleEntryMap.mapOf("content-type", "application/json");
    }
}
