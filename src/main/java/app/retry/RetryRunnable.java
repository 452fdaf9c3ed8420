package app.retry;

import app.showcase.ShowcaseCallback;

/**
 * The try-again button of a failed config load's alert (kind 2): answers the load's callback with
 * "YES", which starts the load again.
 */
public final class RetryRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public RetryRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ShowcaseCallback) this.target).onResult("YES");
    }
}
