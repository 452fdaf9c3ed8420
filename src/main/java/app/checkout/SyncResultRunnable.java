package app.checkout;

/**
 * On the main thread: one of the start's loads (key) has ended; on success the start goes on once
 * nothing is pending, on failure its error handler hears of it.
 */
public final class SyncResultRunnable implements Runnable {
    public final AppInitializer owner;
    public final boolean success;
    public final String key;

    public SyncResultRunnable(AppInitializer owner, boolean success, String key) {
        this.owner = owner;
        this.success = success;
        this.key = key;
    }

    @Override
    public void run() {
        if (success) {
            owner.pendingTasks.remove(key);
            owner.finishIfReady();
        } else {
            AppInitializer.handleStartupError(owner, new Exception(), 0);
        }
    }
}
