// Stand-in for the media player's star rating (shrunk name; own code, written from its callers):
// a gives the Bundle key of a field, the constructors an unrated or rated value.
package com.google.android.exoplayer2;

public final class x_2 implements f_2 {
    public final int maxStars;
    public final float starRating;

    public x_2(int maxStars) {
        this(maxStars, -1.0F);
    }

    public x_2(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
