/*
 * Wraps a ResultCallback so that each result, from any thread, is posted to the main looper as a
 * ResultDeliveryTask, along with the fallback PageInfo.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.checkout.ResultCallback;
import app.model.PageInfo;

public class MainThreadCallback implements ResultCallback {
    public final ResultCallback callback;
    public final PageInfo value;

    public MainThreadCallback(ResultCallback callback, PageInfo value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ResultDeliveryTask(success, results, callback, value));
    }
}
