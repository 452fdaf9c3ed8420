/*
 * Turns a stored success flag into one onComplete call; ResultNotifyCallback posts it to the main
 * looper.
 */
package app.checkout;

import com.belrito.BelritoApplication;

import app.ui.BooleanCallback;

/**
 * Only on success is BelritoApplication.onRequestSuccess called, and it runs before the callback
 * receives true.
 */
public final class ResultNotifyRunnable implements Runnable {
    public final boolean success;
    public final BooleanCallback callback;

    public ResultNotifyRunnable(boolean success, BooleanCallback booleanCallback) {
        this.success = success;
        this.callback = booleanCallback;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        BooleanCallback callback = this.callback;
        if (success) {
            BelritoApplication.instance.onRequestSuccess();
            callback.onComplete(true);
        } else {
            // Failure reaches the callback without any call on the application.
            callback.onComplete(false);
        }
    }
}
