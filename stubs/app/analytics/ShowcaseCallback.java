// Stand-in for a media player analytics event under an app name (own code, written from its
// caller): the player's release (event 1036), handed to each analytics listener with its time.
package app.analytics;

import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class ShowcaseCallback implements ListenerRegistry.Event {
    private final AnalyticsListener.a_2 eventTime;

    public ShowcaseCallback(AnalyticsListener.a_2 eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).p0(eventTime);
    }
}
