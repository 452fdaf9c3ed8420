// Stand-in for the media player's DRM session manager (shrunk name; own code, written from its
// callers): b_2 is a session reference that can be released.
package com.google.android.exoplayer2.drm;

public interface c {
    interface b_2 {
        void release();
    }
}
