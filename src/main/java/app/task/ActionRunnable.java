package app.task;

import android.app.Activity;

import app.checkout.AppInitializer;
import app.ui.AppNavigationUtils;

/**
 * Runs one of two actions picked by mode, so the shared constants can stand in wherever a Runnable
 * is needed.
 */
public final class ActionRunnable implements Runnable {
    public static final ActionRunnable CLEAR_CACHE_ACTION = new ActionRunnable(0);
    public static final ActionRunnable OPEN_SITE_ACTION = new ActionRunnable(1);
    public final int mode;

    public ActionRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CacheManager.clear();
                return;
            // Every mode other than 0 lands here, and AppInitializer.context must be an Activity
            // or the cast throws.
            default:
                // Opens the site and closes the current screen
                AppNavigationUtils.openUrl(AppInitializer.context, "https://app.vendor.example");
                ((Activity) AppInitializer.context).finish();
                return;
        }
    }
}
