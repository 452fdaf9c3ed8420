// Stand-in for the media player's HandlerWrapper under its shrunk member names (own code, written
// from its callers): f sends an empty message of the given kind.
package com.google.android.exoplayer2.util;

public interface HandlerWrapper {
    boolean f(int what);
}
