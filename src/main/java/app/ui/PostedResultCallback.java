/*
 * Moves result handling onto the main thread. Each call posts a ResultDispatchRunnable to the main
 * looper, carrying the success flag, the results array, the wrapped callback and the fallback
 * list.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.checkout.ResultCallback;

import java.util.List;

public class PostedResultCallback implements ResultCallback {

    public final ResultCallback callback;
    public final List list;

    public PostedResultCallback(ResultCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ResultDispatchRunnable(success, results, callback, list));
    }
}
