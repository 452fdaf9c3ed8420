// Stand-in for a player value that analytics listeners are told of by v (shrunk name); nothing of
// it is called here.
package com.google.android.exoplayer2;

public class b0_2 {
}
