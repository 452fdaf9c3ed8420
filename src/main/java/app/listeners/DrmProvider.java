/*
 * Supplies the player's media DRM for a scheme UUID. It tries a FrameworkMediaDrm and, if creation
 * fails, logs the UUID and returns a placeholder DRM object instead of throwing. The class also
 * has a helper that reads a line item's compare-at price as a float.
 */
package app.listeners;

import android.media.UnsupportedSchemeException;
import android.util.Log;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import app.ui.AppNavigationUtils;

import java.util.UUID;

public final class DrmProvider implements ExoMediaDrm.b_2 {
    /**
     * Shared single instance; the class keeps no state.
     */
    public static final DrmProvider instance = new DrmProvider();

    @Override
    public final ExoMediaDrm a(UUID uuid) {
        int i = FrameworkMediaDrm.d;
        try {
            try {
                return new FrameworkMediaDrm(uuid);
            } catch (UnsupportedSchemeException e) {
                throw new UnsupportedDrmException(1, e);
            } catch (Exception e2) {
                throw new UnsupportedDrmException(2, e2);
            }
        } catch (UnsupportedDrmException e3) {
            Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            // fall back to a media DRM that supports nothing
            return new com.google.android.exoplayer2.drm.d_2();
        }
    }

    /**
     * Parses the variant's compare-at amount with parsePrice; the variant and its compare-at price
     * must be non-null, which the callers check before calling.
     */
    public static float getCompareAtPrice(ca.o_2.OrderLineItem lineItem) {
        return AppNavigationUtils.parsePrice(lineItem.getVariant().getCompareAtPrice().getAmount());
    }
}
