// Stand-in for the player library's timeline (shrunk name): r() tells "has no windows"; a is the
// empty timeline.
package com.google.android.exoplayer2;

public abstract class a0_2 {
    public static final a0_2 a = new a0_2() {
        @Override
        public boolean r() {
            return true;
        }
    };

    public abstract boolean r();
}
