// Stand-in for the media player's playback parameters (shrunk name): j is the default, speed and pitch 1.
package com.google.android.exoplayer2;

public final class t_2 implements f_2 {
    public static final t_2 j = new t_2(1f);

    public final float speed;
    public final float pitch;

    public t_2(float speed) {
        this(speed, 1f);
    }

    public t_2(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
