/*
 * Captures an AnalyticsListener.a_2 and a message String, and forwards both unchanged to a single
 * listener call when the event is invoked.
 */
package app.callbacks2;

import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class StringEventInvoker implements ListenerRegistry.Event {
    public final AnalyticsListener.a_2 eventTime;
    public final String message;

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).c(this.eventTime, this.message);
    }

    public StringEventInvoker(AnalyticsListener.a_2 time, String message) {
        this.eventTime = time;
        this.message = message;
    }
}
