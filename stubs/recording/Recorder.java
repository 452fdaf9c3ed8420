// Stand-in for an SDK-internal recorder (app-named here; own code, written from its callers):
// enabled is set when the feature is on, start starts it; the SDK's work is not had here.
package recording;

public final class Recorder {
    public static final Recorder INSTANCE = new Recorder();
    public static boolean enabled;

    private Recorder() {
    }

    public void start() {
    }
}
