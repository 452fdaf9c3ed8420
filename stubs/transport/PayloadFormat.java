// Stand-in for the event-transport library's payload encoding (app-named here; own code, written
// from its callers).
package transport;

public final class PayloadFormat {
    public final String name;

    public PayloadFormat(String name) {
        this.name = name;
    }
}
