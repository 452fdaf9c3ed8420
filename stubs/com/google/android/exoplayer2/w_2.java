// Stand-in for the media player (ExoPlayer) under its shrunk member names (own code, written from its
// callers). No video is decoded here: the player keeps its state like a device would. prepare readies
// it, u sets play-when-ready, y pauses, S gives the playback position in ms (it runs on while
// playing), Y seeks to a position in ms, G gives the duration (unknown here), A is the volume that l0 sets.
package com.google.android.exoplayer2;

import android.os.SystemClock;

public class w_2 {
    /** The media player's "time unset": the duration of media it has not read. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** The volume, 0 (muted) to 1. */
    public float A = 1f;
    private boolean prepared;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSince;

    public void prepare() {
        hold();
        prepared = true;
    }

    public long G() {
        return TIME_UNSET;
    }

    public long S() {
        return playing() ? positionMs + SystemClock.elapsedRealtime() - playingSince : positionMs;
    }

    public void Y(long positionMs) {
        this.positionMs = Math.max(0L, positionMs);
        playingSince = SystemClock.elapsedRealtime();
    }

    public void u(boolean playWhenReady) {
        hold();
        this.playWhenReady = playWhenReady;
    }

    public void y() {
        u(false);
    }

    public void l0(float volume) {
        A = volume;
    }

    /** Takes the time played so far into the position, before the playing state changes. */
    private void hold() {
        Y(S());
    }

    private boolean playing() {
        return prepared && playWhenReady;
    }
}
