// Stand-in for the event-transport library's uploader under its app name (own code, written from
// its callers): its store keeps the events and next call time per destination, its clock tells the time,
// its guard runs the store's sections one at a time, its work scheduler keeps the next attempt per destination.
package app.work;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.clock.TimeSource;
import app.store.EventStorage;
import app.sync.SyncGuard;
import app.transport.TransportTarget;

public final class EventUploader {
    /** How long a destination rests after a failed batch, as the library waits after a transient error. */
    static final long RETRY_DELAY_MILLIS = 30_000L;

    public final Context context;
    public final EventStore eventStore = new EventStore();
    /** The store's send and drop counts (its metrics). */
    public final EventStore metricsStore = eventStore;
    public final TimeSource clock = System::currentTimeMillis;
    public final SyncGuard guard = new SyncGuard();
    public final WorkScheduler workScheduler = new WorkScheduler();

    public EventUploader(Context context) {
        this.context = context;
    }

    /**
     * Sends the destination's stored events. No backend can be had here, so a batch fails as on a
     * transient error: its events are marked failed, the destination rests, the next attempt is scheduled.
     */
    public void upload(TransportTarget target, int attempt) {
        List<Object> events = eventStore.loadEvents(target);
        if (events.isEmpty()) {
            return;
        }
        guard.runGuarded(new BatchScheduleTask(this, events, target, RETRY_DELAY_MILLIS));
        workScheduler.schedule(target, attempt + 1);
    }

    public static final class EventStore implements EventStorage {
        private final Map<TransportTarget, List<Object>> events = new HashMap<>();
        private final Map<TransportTarget, Long> nextCallTimes = new HashMap<>();
        private final Map<Object, Integer> failures = new HashMap<>();
        private final Map<String, Integer> dropped = new HashMap<>();

        public synchronized List<Object> loadEvents(TransportTarget target) {
            return new ArrayList<>(events.getOrDefault(target, new ArrayList<>()));
        }

        public synchronized void setNextCallTime(TransportTarget target, long time) {
            nextCallTimes.put(target, time);
        }

        /** Whether the destination has events waiting to be sent. */
        public synchronized boolean hasPendingEvents(TransportTarget target) {
            return !events.getOrDefault(target, new ArrayList<>()).isEmpty();
        }

        /** The events were sent: they leave the store. */
        public synchronized void markSucceeded(Iterable<?> sent) {
            for (Object event : sent) {
                failures.remove(event);
                for (List<Object> list : events.values()) {
                    list.remove(event);
                }
            }
        }

        /** Counts events dropped for a reason, by the log source they came from. */
        public synchronized void recordDroppedEvent(int count, app.metrics.DroppedEvent.Reason reason, String logSource) {
            dropped.merge(logSource + "/" + reason, count, Integer::sum);
        }

        /** Counts one more failed attempt for each event. */
        public synchronized void markFailed(Iterable<?> failed) {
            for (Object event : failed) {
                failures.merge(event, 1, Integer::sum);
            }
        }

        /** Counting restarts: the failures counted so far are forgotten. */
        public synchronized void resetMetrics() {
            failures.clear();
        }

        /** The events live only as long as the process, so none is old enough to drop. */
        @Override
        public int cleanUp() {
            return 0;
        }
    }

    /** Keeps the next attempt asked for each destination. */
    public static final class WorkScheduler {
        private final Map<TransportTarget, Integer> attempts = new HashMap<>();

        public synchronized void schedule(TransportTarget target, int attempt) {
            attempts.put(target, attempt);
        }
    }
}
