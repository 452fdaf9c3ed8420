// Stand-in for the player library's internal player (shrunk name): d_2 is its batched playback-info update,
// n the handler of its playback thread.
package com.google.android.exoplayer2;

public class k_2 {
    public com.google.android.exoplayer2.util.HandlerWrapper n;

    /** b the new info, c the operations it acknowledges, e/g a discontinuity and a play-state reason when d/f. */
    public static final class d_2 {
        public app.async.q0_2 b;
        public int c, e, g;
        public boolean d, f;
    }
}
