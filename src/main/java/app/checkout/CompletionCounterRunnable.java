package app.checkout;

import com.belrito.BelritoApplication;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.BooleanCallback;

public final class CompletionCounterRunnable implements Runnable {
    public final AtomicInteger condition;
    public final boolean resultCallback;
    public final int items;
    public final BooleanCallback user;

    // Reports completion once all expected tasks have finished
    @Override
    public final void run() {
        AtomicInteger atomicInteger = (AtomicInteger) this.condition;
        boolean booleanValue = (boolean) this.resultCallback;
        int i = (int) this.items;
        BooleanCallback callback = (BooleanCallback) this.user;
        // Each run counts one finished task. Only the run that brings the counter exactly to the
        // expected count fires the callback, so the count must equal the number of runs posted.
        atomicInteger.getAndIncrement();
        if (booleanValue) {
            if (atomicInteger.get() == i) {
                // When the flag is set, app data is refreshed before reporting. Either way the
                // callback gets true.
                BelritoApplication.instance.refreshData();
                callback.onComplete(true);
            }
        } else if (atomicInteger.get() == i) {
            callback.onComplete(true);
        }
    }

    public CompletionCounterRunnable(AtomicInteger atomicInteger, boolean booleanValue, int count, BooleanCallback callback) {
        this.condition = atomicInteger;
        this.resultCallback = booleanValue;
        this.items = count;
        this.user = callback;
    }
}
