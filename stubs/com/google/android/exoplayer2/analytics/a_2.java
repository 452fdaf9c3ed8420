// Stand-in for the media player's analytics collector under its shrunk names (own code, written
// from its callers): k keeps each event's time by event id, l is its listener set and l0 makes the
// current event time.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import app.util.ListenerRegistry;

public class a_2 {
    public final SparseArray<AnalyticsListener.a_2> k = new SparseArray<>();
    public final ListenerRegistry l = new ListenerRegistry();

    public AnalyticsListener.a_2 l0() {
        return new AnalyticsListener.a_2();
    }
}
