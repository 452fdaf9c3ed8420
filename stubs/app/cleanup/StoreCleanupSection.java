// Stand-in for the event-transport library's cleanup step under its app name (own code, written
// from its caller): the guarded section that cleans the event store before an upload.
package app.cleanup;

import app.store.EventStorage;
import app.sync.SyncGuard;

public final class StoreCleanupSection implements SyncGuard.Section {
    public final EventStorage eventStore;

    public StoreCleanupSection(EventStorage eventStore) {
        this.eventStore = eventStore;
    }

    @Override
    public Object execute() {
        return eventStore.cleanUp();
    }
}
