// Stand-in for the media player's track format (shrunk name); nothing of it is called here.
package com.google.android.exoplayer2;

public class l_2 {
}
