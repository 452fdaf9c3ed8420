package app.async;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.checkout.AppInitializer;
import app.checkout.ResultCallback;
import app.model.PickupLocation;
import app.ui.BooleanCallback;

/**
 * kind 6: a delivery-options answer (its pickup locations) goes to the handler (target). other kinds: the startup's
 * products are loaded, so the startup (target) may go on.
 */
public final class ListAdapterTask implements Response.Listener<JSONObject>, BooleanCallback {
    public final Object target;
    public final int kind;

    public ListAdapterTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The delivery options' pickup locations go to the handler. */
    @Override
    public void onResponse(JSONObject response) {
        if (target != null) {
            List<PickupLocation> locations = new ArrayList<>();
            JSONArray pickups = response.optJSONArray("pickup_locations");
            for (int i = 0; pickups != null && i < pickups.length(); i++) {
                JSONObject pickup = pickups.optJSONObject(i);
                PickupLocation location = new PickupLocation();
                location.setId(pickup.optString("id"));
                location.setName(pickup.optString("name"));
                location.setAddress(pickup.optString("address"));
                locations.add(location);
            }
            ((ResultCallback) target).onResult(true, locations);
        }
    }

    @Override
    public void onComplete(boolean success) {
        AppInitializer owner = (AppInitializer) target;
        owner.pendingTasks.remove("needProducts");
        owner.finishIfReady();
    }
}
