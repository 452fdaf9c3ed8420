/*
 * Captures an AnalyticsListener.a_2, a com.google.android.exoplayer2.l_2 format and a
 * DecoderReuseEvaluation at construction. When the event is invoked, it replays all three to one
 * listener.
 */
package app.callbacks2;

import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class EventInvoker implements ListenerRegistry.Event {
    public final AnalyticsListener.a_2 eventTime;
    public final com.google.android.exoplayer2.l_2 format;
    public final DecoderReuseEvaluation decoderReuse;

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.a_2 time = this.eventTime;
        com.google.android.exoplayer2.l_2 format = this.format;
        DecoderReuseEvaluation decoderReuseEvaluation = this.decoderReuse;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        // Each invocation makes three listener calls in a fixed order. The last one passes the
        // constant 1, while ImageLoadHandler's matching invoke passes 2.
        analyticsListener.F(time, format);
        analyticsListener.f0(time, format, decoderReuseEvaluation);
        analyticsListener.d(time, 1, format);
    }

    public EventInvoker(AnalyticsListener.a_2 time, com.google.android.exoplayer2.l_2 format, DecoderReuseEvaluation decoderReuseEvaluation) {
        this.eventTime = time;
        this.format = format;
        this.decoderReuse = decoderReuseEvaluation;
    }
}
