// Stand-in for the event-transport library's destination under its app name (own code, written
// from its callers): the backend that a batch of events goes to.
package app.transport;

public final class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }
}
