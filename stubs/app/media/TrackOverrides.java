// Stand-in for the media player's track selection overrides under an app name (own code, written
// from its callers): the overrides keyed by the track group each one overrides; DEFAULT has none.
package app.media;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;

import java.util.Collections;
import java.util.Map;

import k4.h0_2;

public final class TrackOverrides implements f_2 {
    public static final TrackOverrides DEFAULT = new TrackOverrides(Collections.emptyMap());

    public final Map<h0_2, TrackOverride> overrides;

    public TrackOverrides(Map<h0_2, TrackOverride> overrides) {
        this.overrides = overrides;
    }

    /** One override: the track group it applies to, rebuilt from its Bundle's key "0". */
    public static final class TrackOverride implements f_2 {
        public static final f_2.a_2 CREATOR = bundle -> {
            Bundle group = bundle.getBundle(Integer.toString(0, 36));
            return new TrackOverride((h0_2) h0_2.j.e(group == null ? Bundle.EMPTY : group));
        };

        public final h0_2 group;

        public TrackOverride(h0_2 group) {
            this.group = group;
        }
    }
}
