// Stand-in for the media player's analytics listener under its shrunk member names (own code,
// written from its callers): a_2 is the event time, d0 and m0 tell of a decoder being enabled,
// R of a player error.
package com.google.android.exoplayer2.analytics;

import app.decoder.DecoderStats;

public interface AnalyticsListener {
    final class a_2 {
    }

    void d0(a_2 eventTime, DecoderStats stats);

    void m0(a_2 eventTime, int trackType, DecoderStats stats);

    default void R(a_2 eventTime, Exception error) {
    }
}
