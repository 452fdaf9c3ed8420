// Stand-in for the player library's media source list (shrunk name): d is the listener told when
// the playlist needs an update (the internal player, k_2).
package com.google.android.exoplayer2;

public class r_2 {
    public Object d;
}
