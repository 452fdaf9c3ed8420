/*
 * Sends each reported result to the main looper as a CompletionCounterRunnable with the counter,
 * the flag, the expected total and the callback; extra arguments are dropped.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.ui.BooleanCallback;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterResultNotifier implements ResultCallback {
    /**
     * Passed in by reference, so every notifier built with the same instance works on one count.
     */
    public final AtomicInteger counter;
    public final int total;
    public final BooleanCallback callback;

    public CounterResultNotifier(AtomicInteger counter, int total, BooleanCallback callback) {
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess, @Nullable Object... args) {
        new Handler(Looper.getMainLooper()).post(new CompletionCounterRunnable(counter, isSuccess, total, callback));
    }
}
