// Stand-in for the event-transport library's SQLite store under an app name (own code, written
// from its callers): ExceptionTransformer is its function type (as Mappers.Mapper) turning a lock
// error into the exception thrown.
package persistence;

public final class EventStore {
    private EventStore() {
    }

    public interface ExceptionTransformer extends Mappers.Mapper {
    }
}
