// Stand-in for the media player's utilities under an app name (own code, written from its
// callers): microseconds to milliseconds, and running a task on a handler's thread.
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MediaUtil {
    /** The player's mark for an unset time, and for the end of the source. */
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private MediaUtil() {
    }

    /** Microseconds to milliseconds; the unset and end-of-source marks pass as they are. */
    public static long toMillis(long timeUs) {
        return timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE ? timeUs : timeUs / 1000;
    }

    /** Runs the task at once on the handler's own thread, else posts it there (not once that thread has ended). */
    public static void runOnHandler(Handler handler, Runnable runnable) {
        if (!handler.getLooper().getThread().isAlive()) {
            return;
        }
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
