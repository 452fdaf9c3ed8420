// Stand-in for the media player's dummy media DRM (shrunk name): supports nothing.
package com.google.android.exoplayer2.drm;

public final class d_2 implements ExoMediaDrm {
}
