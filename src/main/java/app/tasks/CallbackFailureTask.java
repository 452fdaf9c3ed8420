package app.tasks;

import app.ui.ProductListCallback;

/**
 * A product list load that failed, whether the storefront answered with errors or was not reached:
 * the list gets an empty page, with no cursor and no next page.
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
        callback.onLoaded(null, null, 0, Boolean.FALSE, null, 0);
    }
}
