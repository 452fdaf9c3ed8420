// Stand-in for the media player's analytics listener under its shrunk member names (own code,
// written from its callers): a_2 is the event time, d0 and m0 tell of a decoder being enabled,
// R, O and i of a player error; F, f0 and d (H and W for video) of an input format, c of a string event, l0 of a timed event,
// v of a player value, g of a plain event, p0 of an event with no value; K and u of a decoder
// being disabled, D of a load, T of a string event.
package com.google.android.exoplayer2.analytics;

import app.decoder.DecoderStats;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.l_2;

public interface AnalyticsListener {
    final class a_2 {
    }

    void d0(a_2 eventTime, DecoderStats stats);

    void m0(a_2 eventTime, int trackType, DecoderStats stats);

    default void R(a_2 eventTime, Exception error) {
    }

    default void O(a_2 eventTime, Exception error) {
    }

    default void i(a_2 eventTime, PlaybackException error) {
    }

    default void g(a_2 eventTime) {
    }

    default void F(a_2 eventTime, l_2 format) {
    }

    default void f0(a_2 eventTime, l_2 format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void d(a_2 eventTime, int trackType, l_2 format) {
    }

    default void H(a_2 eventTime, l_2 format) {
    }

    default void W(a_2 eventTime, l_2 format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void c(a_2 eventTime, String value) {
    }

    default void l0(a_2 eventTime, Object value, long elapsedMs) {
    }

    default void v(a_2 eventTime, b0_2 value) {
    }

    default void p0(a_2 eventTime) {
    }

    default void K(a_2 eventTime, DecoderStats stats) {
    }

    default void u(a_2 eventTime, int trackType, DecoderStats stats) {
    }

    default void D(a_2 eventTime, app.events.MediaLoadInfo loadInfo) {
    }

    default void T(a_2 eventTime, String value) {
    }
}
