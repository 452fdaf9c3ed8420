// Stand-in for the event-transport library's clock under its app name (own code, written from its
// callers).
package app.clock;

public interface TimeSource {
    long now();
}
