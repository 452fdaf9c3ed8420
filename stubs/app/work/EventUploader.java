// Stand-in for the event-transport library's uploader under its app name (own code, written from
// its callers): its store keeps the events and next call time per destination, its clock tells the time.
package app.work;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.transport.TransportTarget;

public final class EventUploader {
    public final EventStore eventStore = new EventStore();
    public final Clock clock = System::currentTimeMillis;

    public interface Clock {
        long now();
    }

    public static final class EventStore {
        private final Map<TransportTarget, List<Object>> events = new HashMap<>();
        private final Map<TransportTarget, Long> nextCallTimes = new HashMap<>();

        public synchronized List<Object> loadEvents(TransportTarget target) {
            return new ArrayList<>(events.getOrDefault(target, new ArrayList<>()));
        }

        public synchronized void setNextCallTime(TransportTarget target, long time) {
            nextCallTimes.put(target, time);
        }
    }
}
