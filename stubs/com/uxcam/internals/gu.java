// Stand-in for a UXCam session-recording internal (own code, written from its callers): a
// collector that is handed text items to keep in a list.
package com.uxcam.internals;

import java.util.List;

public final class gu {
    private gu() {
    }

    public interface ab_2 {
        void a(String item);
    }

    @SuppressWarnings("unchecked")
    public static void b(List list, String item) {
        list.add(item);
    }
}
