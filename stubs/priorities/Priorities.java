// Stand-in for the event-transport library's priority mapping under an app name (own code, written
// from its callers): the stored number of a priority back to the priority.
package priorities;

import app.priority.EventPriority;

public final class Priorities {
    private Priorities() {
    }

    public static EventPriority fromValue(int value) {
        if (value < 0 || value >= EventPriority.values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return EventPriority.values()[value];
    }
}
