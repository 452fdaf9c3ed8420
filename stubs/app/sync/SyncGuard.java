// Stand-in for the event-transport library's guarded section under its app name (own code,
// written from its callers): a section is run by the store's lock and answers a value.
package app.sync;

public final class SyncGuard {
    /** Runs the section while no other section of this guard runs; answers its value. */
    public synchronized Object runGuarded(Section section) {
        return section.execute();
    }

    public interface Section {
        Object execute();
    }
}
