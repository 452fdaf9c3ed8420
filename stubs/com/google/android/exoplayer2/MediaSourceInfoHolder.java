// Stand-in for the media player's MediaSourceInfoHolder (own code, written from its callers): one
// media source's uid and its current timeline.
package com.google.android.exoplayer2;

public interface MediaSourceInfoHolder {
    Object getUid();

    a0_2 getTimeline();
}
