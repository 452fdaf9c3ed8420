/*
 * Sends tracking events as GET requests. An event is a JSON object with a service, an event name
 * and a token, to which property and customer objects are attached after conversion through Gson.
 * The event is Base64-encoded into the query string of the track URL and queued on a shared Volley
 * queue. Responses and errors from that queue are ignored.
 */
package app.renberix;

import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.belrito.BelritoApplication;

import app.model.AnalyticsConfig;

import org.json.JSONObject;

public class RenberixTracker {

    public static RequestQueue requestQueue;

    public static void trackCollectionViewed(String itemId, String filters){

        // When tracking is disabled nothing is built or sent.
        if(!AnalyticsConfig.isRenberixEnabled()){
            return;
        }

        JSONObject fullEvent = null;
        try {
            JSONObject event = RenberixTracker.createEvent("Collection Viewed");
            event.put("properties", toJson(new CollectionViewedProperties(itemId, filters)));
            event.put("customer_properties", toJson(new CustomerProfile()));
            fullEvent = event;
        } catch (Exception e){

        }
        // If building the event throws, fullEvent stays null. encodeBase64 then catches the
        // failure and returns an empty string, and the request is still sent.
        String requestUrl = buildTrackUrl(fullEvent);
        sendRequest(requestUrl);
    }

    public static String encodeBase64(JSONObject jsonObject){
        try {
            byte[] bytes = jsonObject.toString().getBytes();
            // NO_WRAP keeps the encoded text free of line breaks so it fits in the query string.
            byte[] data = Base64.encode(bytes, Base64.NO_WRAP);
            return new String(data, "UTF-8");
        }catch (Exception e){
        }
        return "";
    }

    public static String buildTrackUrl(JSONObject jsonObject){
        return "https://a.renberix.com/api/track?data=" + encodeBase64(jsonObject);
    }

    public static JSONObject createEvent(String name) {
        JSONObject event = new JSONObject();
        try {
            event.put("service", "api");
            // The suffix marks the source, so Collection Viewed becomes Collection Viewed On
            // Mobile.
            event.put("event", name + " On Mobile");
            event.put("token", "");
        } catch (Exception e) {

        }

        return event;
    }

    public static JSONObject toJson(Object target) {
        JSONObject result = null;
        Gson gson = new Gson();
        try {
            // Gson includes inherited fields and by default drops nulls, so base fields appear and
            // unset properties are absent; on any failure null is returned.
            String json = gson.toJson(target);
            result = new JSONObject(json);
        } catch (Exception e) {

        }
        return result;
    }

    public static void sendRequest(String url) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                response -> { },
                error -> { }
        );

        // The queue is created lazily on the first send from the application context, then reused.
        if(requestQueue == null){
            requestQueue =
                    Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }
}
