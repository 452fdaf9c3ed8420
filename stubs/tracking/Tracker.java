// Stand-in for an SDK-internal tracker (app-named here; own code, written from its callers):
// enabled is set when the feature is on, initialize starts it; the SDK's work is not had here.
package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private Tracker() {
    }

    public static void initialize() {
    }
}
