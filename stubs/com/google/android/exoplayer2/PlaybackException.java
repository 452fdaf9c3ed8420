// Stand-in for the media player's playback error base (own code, written from its callers).
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
}
