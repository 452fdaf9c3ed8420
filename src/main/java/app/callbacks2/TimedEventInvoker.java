/*
 * Captures an AnalyticsListener.a_2, a payload and an elapsed time in milliseconds, and passes all
 * three to one listener call each time the event is invoked.
 */
package app.callbacks2;

import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class TimedEventInvoker implements ListenerRegistry.Event {
    public final AnalyticsListener.a_2 eventTime;
    public final Object payload;
    public final long elapsedMs;

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).l0(this.eventTime, this.payload, this.elapsedMs);
    }

    public TimedEventInvoker(AnalyticsListener.a_2 time, Object payload, long elapsed) {
        this.eventTime = time;
        this.payload = payload;
        this.elapsedMs = elapsed;
    }
}
