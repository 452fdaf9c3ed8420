// Stand-in for the event-transport library's client-metrics store under its app name (own code,
// written from its callers): the counts kept so far.
package app.store;

public interface MetricsStore {
    Object loadMetrics();
}
