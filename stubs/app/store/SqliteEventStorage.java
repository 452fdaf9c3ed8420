// Stand-in for the event-transport library's SQLite event store under its app name (own code,
// written from its callers): its clock, and the function type its statements run as on a database.
package app.store;

import app.clock.TimeSource;

public final class SqliteEventStorage {
    public final TimeSource clock;

    public SqliteEventStorage(TimeSource clock) {
        this.clock = clock;
    }

    /** Work run on the store's database (input), answering a value. */
    public interface DatabaseFunction {
        Object apply(Object input);
    }
}
