/*
 * One object holds two values and serves three unrelated callback roles, casting first and second
 * to different types in each. As a SyncGuard section it asks the event store whether the target
 * has pending events. As a listener-hub callback it hands an event time and decoder stats to an
 * analytics listener. As a network error listener it logs the failure and reports false to a
 * result callback.
 */
package app.work;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.checkout.ResultCallback;
import app.checkout.ShopifyErrorLogger;
import app.decoder.DecoderStats;
import app.listeners.ListenerHub;
import app.sync.SyncGuard;
import app.transport.TransportTarget;

public final class BoostSearchCallback implements SyncGuard.Section, ListenerHub.Callback, Response.ErrorListener {
    public final Object first;
    public final Object second;

    public BoostSearchCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader)this.first;
        TransportTarget target = (TransportTarget)this.second;
        // The boolean answer is boxed into the Object that execute returns.
        return uploader.eventStore.hasPendingEvents(target);
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        DecoderStats decoderStats = (DecoderStats) this.second;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        analyticsListener.K(eventTime, decoderStats);
        // The same event time and stats go to the listener through two separate calls, in this
        // order.
        analyticsListener.u(eventTime, 2, decoderStats);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ResultCallback resultCallback = (ResultCallback) this.second;
        // first must be a String here; any other type throws ClassCastException before the
        // callback is told anything.
        ShopifyErrorLogger.logError((String) this.first, volleyError, "BoostSearch",
                "boostSearch", null);
        resultCallback.onResult(false);
    }
}
