/*
 * Stand-in for the entity event-tracking SDK that the app calls as EventTracker: only the members
 * the app calls. Each event goes, with the global properties under its own, as a JSON POST to the
 * endpoint that the "eventtracker" integration's "url" setting names; answers and failures are
 * dropped, so tracking never stops the app.
 */
package app.tracking;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belrito.BelritoApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.model.AnalyticsConfig;

public final class EventTracker {

    private static EventTracker instance;
    private static final Map<String, Object> globalProperties = new HashMap<>();
    private RequestQueue queue;

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /** Properties sent with every later event. */
    public static synchronized void setGlobalProperties(Map<String, ?> properties) {
        globalProperties.clear();
        globalProperties.putAll(properties);
    }

    public synchronized void trackEvent(String name, Map<String, ?> properties) {
        String url = AnalyticsConfig.getConfigValue("eventtracker", "url");
        if (url == null) {
            return;
        }
        try {
            JSONObject props = new JSONObject();
            Map<String, Object> all = new HashMap<>(globalProperties);
            all.putAll(properties);
            for (Map.Entry<String, Object> e : all.entrySet()) {
                props.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : JSONObject.wrap(e.getValue()));
            }
            JSONObject body = new JSONObject().put("event", name).put("properties", props);
            if (queue == null) {
                queue = Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext());
            }
            queue.add(new JsonObjectRequest(Request.Method.POST, url, body, response -> { }, error -> { }));
        } catch (Exception e) {
            // An event that cannot be built is dropped.
        }
    }

    /** One ordered line: product, variant name, quantity, price, sale price and where it came from. */
    public void trackOrderItem(String productId, String variantName, Integer quantity, int price, Double salePrice,
                               String currency, String origin, String basketId, String path) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("entity", "products");
        properties.put("id", productId);
        properties.put("variant", variantName);
        properties.put("quantity", quantity);
        properties.put("price", price);
        properties.put("salePrice", salePrice);
        properties.put("currency", currency);
        properties.put("origin", origin);
        properties.put("basketId", basketId);
        properties.put("path", path);
        trackEvent("orderItem", properties);
    }
}
