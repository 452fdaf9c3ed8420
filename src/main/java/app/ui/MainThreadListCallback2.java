/*
 * Wraps a ResultCallback so that each result, from any thread, is posted to the main looper as a
 * MainThreadListTask, carrying the success flag, the results, the wrapped callback and the items
 * list.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.checkout.ResultCallback;
import app.listeners.MainThreadListTask;

public class MainThreadListCallback2 implements ResultCallback {
    public final ResultCallback callback;
    public final List items;

    public MainThreadListCallback2(ResultCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new MainThreadListTask(success, results, callback, items));
    }
}
