// Stand-in for the player library's bundle helper (shrunk name): a reads the list of bundles kept
// under a key.
package z4;

import android.os.Bundle;

import java.util.List;

public final class b_2 {
    private b_2() {
    }

    public static List<Bundle> a(Bundle bundle, String key) {
        return bundle.getParcelableArrayList(key);
    }
}
