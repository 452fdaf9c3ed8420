// Stand-in for the Facebook SDK's codeless (app indexing) manager under an app name: its session
// state, which the app-indexing check in TaskRunnable sets.
package app.tasks;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppIndexingHelper {
    public static final AtomicBoolean isEnabled = new AtomicBoolean(false);
    public static String cachedSession;
    public static Closeable session;
    public static boolean pending;

    private AppIndexingHelper() {
    }

    public static String deviceSessionId() {
        return cachedSession;
    }
}
