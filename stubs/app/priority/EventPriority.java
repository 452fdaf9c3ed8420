// Stand-in for the event-transport library's event priority under its app name (own code, written
// from its callers): the key of the scheduler's per-priority config values.
package app.priority;

public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
