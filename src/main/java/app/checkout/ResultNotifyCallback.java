/*
 * Moves a success flag to the main looper, where a ResultNotifyRunnable applies it; extra
 * arguments are discarded.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.ui.BooleanCallback;

public class ResultNotifyCallback implements ResultCallback {
    public final BooleanCallback callback;

    public ResultNotifyCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess, @Nullable Object... args) {
        // A Handler is made per call, so onResult may be invoked from any thread.
        new Handler(Looper.getMainLooper()).post(new ResultNotifyRunnable(isSuccess, callback));
    }
}
