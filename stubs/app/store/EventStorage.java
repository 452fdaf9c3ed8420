// Stand-in for the event-transport library's event store under its app name (own code, written
// from its callers): the store that the uploader's cleanup section cleans.
package app.store;

public interface EventStorage {
    /** Drops the events too old to send; answers how many were dropped. */
    int cleanUp();
}
