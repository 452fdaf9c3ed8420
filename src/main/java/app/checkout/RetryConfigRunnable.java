/*
 * When run, resumes app startup by calling AppInitializer.continueStartup with the owner's outer
 * instance.
 */
package app.checkout;

public class RetryConfigRunnable implements Runnable {

    public final AppInitializer.InitialDataCallback owner;

    public RetryConfigRunnable(AppInitializer.InitialDataCallback initialDataCallback) {
        this.owner = initialDataCallback;
    }

    @Override
    public void run() {
        AppInitializer.continueStartup(this.owner.outer);
    }
}
