// Stand-in for the media player's ExoMediaDrm under its shrunk member names (own code, written
// from its callers): b_2 provides one for a DRM scheme.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public interface ExoMediaDrm {
    interface b_2 {
        ExoMediaDrm a(UUID uuid);
    }
}
