// Stand-in for the media player's FrameworkMediaDrm (own code, written from its callers): no
// platform DRM is opened here.
package com.google.android.exoplayer2.drm;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm {
    public static int d;

    public final UUID uuid;

    public FrameworkMediaDrm(UUID uuid) throws UnsupportedSchemeException {
        this.uuid = uuid;
    }
}
