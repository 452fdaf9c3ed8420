// Stand-in for an SDK-internal feature's start task (app-named here; own code, written from its
// callers): run through features.Tasks when the feature is enabled; the SDK's work is not had here.
package checks;

public final class CheckTask implements Runnable {
    public static final CheckTask INSTANCE = new CheckTask();

    private CheckTask() {
    }

    @Override
    public void run() {
    }
}
