// Stand-in for a Facebook SDK telemetry upload task under an app name (own code, written from its
// callers): run on the SDK's executor when the feature is enabled; the SDK's work is not had here.
package telemetry;

public final class TelemetryTask implements Runnable {
    public static final TelemetryTask INSTANCE = new TelemetryTask();

    private TelemetryTask() {
    }

    @Override
    public void run() {
    }
}
