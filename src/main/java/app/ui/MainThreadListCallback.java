/*
 * Handles a list result on the main thread. On success it saves objects[0] through
 * OrderReviewPrefs.saveItems and passes it on. On failure the stored fallback list is saved and
 * passed instead. The wrapped callback gets true in both cases.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.checkout.ResultCallback;
import java.util.List;

public class MainThreadListCallback implements ResultCallback {

    public final ResultCallback callback;
    public final List fallback;

    public MainThreadListCallback(ResultCallback callback, List fallback) {
        this.callback = callback;
        this.fallback = fallback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    // On success objects[0] must be a List, or the cast throws inside the posted
                    // task.
                    OrderReviewPrefs.saveItems((List) objects[0]);
                    callback.onResult(true, objects[0]);
                } else {
                    OrderReviewPrefs.saveItems(fallback);
                    callback.onResult(true, fallback);
                }
            }
        });
    }
}
