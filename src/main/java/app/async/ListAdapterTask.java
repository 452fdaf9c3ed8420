package app.async;

import com.android.volley.Response;

import org.json.JSONObject;

import app.checkout.AppInitializer;
import app.checkout.ResultCallback;
import app.ui.BooleanCallback;

/**
 * kind 6: a delivery-options answer goes to the handler (target). other kinds: the startup's
 * products are loaded, so the startup (target) may go on.
 */
public final class ListAdapterTask implements Response.Listener<JSONObject>, BooleanCallback {
    public final Object target;
    public final int kind;

    public ListAdapterTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (target != null) {
            ((ResultCallback) target).onResult(true, response);
        }
    }

    @Override
    public void onComplete(boolean success) {
        AppInitializer owner = (AppInitializer) target;
        owner.pendingTasks.remove("needProducts");
        owner.finishIfReady();
    }
}
