// Stand-in for the media player's thumb rating (shrunk name): unrated, or rated up or down; a(n) is
// the Bundle key of field n.
package com.google.android.exoplayer2;

public final class z_2 implements f_2 {
    public final boolean rated;
    public final boolean isThumbsUp;

    public z_2() {
        rated = false;
        isThumbsUp = false;
    }

    public z_2(boolean isThumbsUp) {
        rated = true;
        this.isThumbsUp = isThumbsUp;
    }

    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
