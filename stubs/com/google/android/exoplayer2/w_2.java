// Stand-in for the media player's player interface under its shrunk member names (own code, written
// from its callers): S gives the playback position in ms, Y seeks to a position in ms.
package com.google.android.exoplayer2;

public interface w_2 {
    long S();

    void Y(long positionMs);
}
