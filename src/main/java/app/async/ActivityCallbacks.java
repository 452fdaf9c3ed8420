/*
 * Adapts one target object to three callback interfaces, so the target must have the type that the
 * invoked callback casts to, or a ClassCastException follows. onResponse hands a Volley response
 * to the target ResultCallback as a success. onResult ignores its arguments and posts a task on
 * the target activity's UI thread.
 */
package app.async;

import com.android.volley.Response;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.ResultCallback;
import app.tasks.TaskRunnable;

import org.json.JSONObject;

import app.util.ListenerRegistry;

public final class ActivityCallbacks implements ListenerRegistry.Event, ResultCallback, Response.Listener {
    public final int kind;
    public final Object target;

    public ActivityCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.util.ListenerRegistry.Event
    public void invoke(Object listener) {
        // kind 0 needs a PlaybackInfo target and a Player.c listener; any other kind casts the
        // listener to AnalyticsListener and the target to a_2 instead.
        switch (this.kind) {
            case 0:
                ((Player.c) listener).k0(com.google.android.exoplayer2.i_2.h0((PlaybackInfo) target));
                return;
            default:
                ((AnalyticsListener) listener).p0((AnalyticsListener.a_2) target);
        }
    }
    @Override
    public void onResponse(Object response) {
        ((ResultCallback)target).onResult(true, (JSONObject)response);
    }

    @Override // app.checkout.ResultCallback
    public void onResult(boolean success, Object[] results) {
        CommonBasketActivity activity = (CommonBasketActivity)target;
        activity.runOnUiThread(new TaskRunnable(activity, 2));
    }
}
