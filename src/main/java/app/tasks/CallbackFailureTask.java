package app.tasks;

import app.ui.ProductListCallback;

/**
 * A product list load that failed, whether the storefront answered with errors or was not reached:
 * the list is told with nulls.
 */
public final class CallbackFailureTask implements Runnable {
    public final ProductListCallback callback;
    public final int kind;

    public CallbackFailureTask(ProductListCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onLoaded(null, null, null, null, null, 0);
    }
}
