// Stand-in for the media player's bundle-list helper under an app name (own code, written from its
// caller): rebuilds each Bundle of a list with a creator, or gives the default when there is none.
package app.util;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;

import java.util.ArrayList;
import java.util.List;

public final class BundleLists {
    private BundleLists() {
    }

    public static List fromBundleList(f_2.a_2 creator, List<Bundle> bundles, List defaultValue) {
        if (bundles == null) {
            return defaultValue;
        }
        List<f_2> items = new ArrayList<>(bundles.size());
        for (Bundle bundle : bundles) {
            items.add(creator.e(bundle));
        }
        return items;
    }
}
