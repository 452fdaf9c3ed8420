// Stand-in for the player library's timeline (shrunk name): only r(), "has no windows".
package com.google.android.exoplayer2;

public abstract class a0_2 {
    public abstract boolean r();
}
