// Stand-in for the player library's player front (shrunk name): w pending operations, E the current
// playback info, l the media items with their timelines, C the playlist's metadata, o0 takes a new info on, h0 tells whether an info is playing.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public int w, x, z, F;
    public boolean y;
    public long G;
    public app.async.q0_2 E;
    public final List<Item> l = new ArrayList<>();
    /** The playlist's metadata. */
    public Object C;

    public static final class Item {
        public a0_2 b;
    }

    /** The position in the period's window; this stand-in has no window offsets. */
    public long j0(a0_2 timeline, app.async.q0_2.Period period, long positionUs) {
        return positionUs;
    }

    /** Playing: ready (state 3), play-when-ready and not suppressed. */
    public static boolean h0(app.async.PlaybackInfo info) {
        return info.playbackState == 3 && info.playWhenReady && !info.isSuppressed;
    }

    public void o0(app.async.q0_2 info, int changeReason, int playReason, boolean seek, boolean discontinuity, int discontinuityReason, long discontinuityPositionUs, int mediaItemIndex) {
        E = info;
    }
}
