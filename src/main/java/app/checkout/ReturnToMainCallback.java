/*
 * Ignores the result and its arguments and always posts a RetryConfigRunnable to the main Looper,
 * so success and failure both lead to continuing startup.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class ReturnToMainCallback implements ResultCallback {

    public final AppInitializer.InitialDataCallback owner;

    public ReturnToMainCallback(AppInitializer.InitialDataCallback initialDataCallback) {
        this.owner = initialDataCallback;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        AppInitializer.InitialDataCallback initialDataCallback = this.owner;
        Objects.requireNonNull(initialDataCallback);
        new Handler(Looper.getMainLooper()).post(new RetryConfigRunnable(initialDataCallback));
    }
}
