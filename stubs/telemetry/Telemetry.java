// Stand-in for a Facebook SDK telemetry feature under an app name (own code, written from its
// callers): only its identity (for the crash shield) is used.
package telemetry;

public final class Telemetry {
    public static final Telemetry INSTANCE = new Telemetry();

    private Telemetry() {
    }
}
