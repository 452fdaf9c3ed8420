/*
 * Counts one finished task on a shared AtomicInteger and reports completion to a BooleanCallback
 * when the counter reaches the expected total.
 */
package app.checkout;

import com.belrito.BelritoApplication;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.BooleanCallback;

public final class CompletionCounterRunnable implements Runnable {
    public final AtomicInteger counter;
    public final boolean success;
    public final int count;
    public final BooleanCallback callback;

    // Reports completion once all expected tasks have finished
    @Override
    public final void run() {
        AtomicInteger atomicInteger = this.counter;
        boolean booleanValue = this.success;
        int i = this.count;
        BooleanCallback callback = this.callback;
        // With a total of 2, only the run that raises the counter to 2 calls the callback.
        atomicInteger.getAndIncrement();
        // A successful task that completes the set calls BelritoApplication.refreshData first.
        // Either way, the callback receives true.
        if (booleanValue) {
            if (atomicInteger.get() == i) {
                BelritoApplication.instance.refreshData();
                callback.onComplete(true);
            }
        } else if (atomicInteger.get() == i) {
            callback.onComplete(true);
        }
    }

    public CompletionCounterRunnable(AtomicInteger atomicInteger, boolean booleanValue, int count, BooleanCallback callback) {
        this.counter = atomicInteger;
        this.success = booleanValue;
        this.count = count;
        this.callback = callback;
    }
}
