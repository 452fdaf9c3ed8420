// Stand-in for the Facebook SDK's app-event queue under an app name (library code that app files
// carry): events wait per access token and app id; flushing drops them (no Facebook server here).
package app.task;

import com.facebook.appevents.AccessTokenAppIdPair;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class AppEventQueue {
    public static final Collection eventCollection = new Collection();
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static final Runnable flushRunnable = () -> flush(FlushReason.TIMER);
    public static ScheduledFuture<?> flushTimer;

    private AppEventQueue() {
    }

    public static synchronized void flush(FlushReason reason) {
        synchronized (eventCollection) {
            eventCollection.accumulators.clear();
        }
        flushTimer = null;
    }

    /** The waiting events, per access token and app id. */
    public static final class Collection {
        final Map<AccessTokenAppIdPair, AppEventAccumulator> accumulators = new HashMap<>();

        public AppEventAccumulator accumulatorFor(AccessTokenAppIdPair pair) {
            return accumulators.computeIfAbsent(pair, p -> new AppEventAccumulator());
        }

        public int size() {
            int size = 0;
            for (AppEventAccumulator accumulator : accumulators.values()) {
                size += accumulator.events.size();
            }
            return size;
        }
    }
}
