package app.checkout;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;

import app.ui.BoolCallback;

import java.util.Objects;

import org.json.JSONObject;

// The target is an AppInitializer when used as a BoolCallback and a ResultCallback
// when used as a Response.Listener.
public final class SearchResponseListener implements Response.Listener, BoolCallback {
    public final Object target;
    public final String searchTerm;

    // Posts the follow-up work for the AppInitializer to the main thread.
    @Override
    public void onDone(boolean unused) {
        // Only valid when this object was built with an AppInitializer target. A ResultCallback
        // target makes this cast throw.
        AppInitializer instance = (AppInitializer) this.target;
        String term = this.searchTerm;
        Objects.requireNonNull(instance);
        new Handler(Looper.getMainLooper()).post(new com.appsflyer.internal.s_2(instance, term, 5));
    }

    // Passes the JSON response to the ResultCallback; if that fails, logs the error
    // and reports failure.
    @Override
    public void onResponse(Object response) {
        ResultCallback callback = (ResultCallback) this.target;
        String term = this.searchTerm;
        JSONObject json = (JSONObject) response;
        try {
            // An exception thrown by the callback itself is also caught here. The callback can
            // then get a success call followed by a failure call.
            callback.onResult(true, json);
        } catch (Exception e) {
            ShopifyErrorLogger.logError(term, e, "BoostSearch", "searhaniseRequest", null);
            callback.onResult(false);
        }
    }

    public SearchResponseListener(Object target, String searchTerm) {
        this.target = target;
        this.searchTerm = searchTerm;
    }
}
