// Stand-in for the player library's timeline (shrunk name): r() tells "has no windows"; j() and q()
// count its periods and windows (none unless a subclass says so); a is the empty timeline.
package com.google.android.exoplayer2;

public abstract class a0_2 {
    public static final a0_2 a = new a0_2() {
        @Override
        public boolean r() {
            return true;
        }
    };

    public abstract boolean r();

    public int j() {
        return 0;
    }

    public int q() {
        return 0;
    }
}
