// Stand-in for the media player's track selection overrides (shrunk name): b_2 overrides one track
// group, with all its tracks or the listed ones.
package x4;

import com.google.android.exoplayer2.f_2;

import java.util.Collections;
import java.util.List;

import k4.h0_2;

public final class k_2 {
    private k_2() {
    }

    public static final class b_2 implements f_2 {
        public final h0_2 trackGroup;
        public final List<Integer> trackIndices;

        public b_2(h0_2 trackGroup) {
            this(trackGroup, Collections.emptyList());
        }

        public b_2(h0_2 trackGroup, List<Integer> trackIndices) {
            this.trackGroup = trackGroup;
            this.trackIndices = trackIndices;
        }
    }
}
