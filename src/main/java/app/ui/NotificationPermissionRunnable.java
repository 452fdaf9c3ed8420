/*
 * Runs the given action, then stores false under "notificationPermission" in the app preferences.
 */
package app.ui;

import com.belrito.BelritoApplication;

public class NotificationPermissionRunnable implements Runnable {
    public final Runnable action;

    public NotificationPermissionRunnable(DialogHelper host, Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
        // commit writes synchronously and blocks until the value is stored, unlike apply.
        BelritoApplication.instance.preferences.edit().putBoolean("notificationPermission", false).commit();
    }
}
