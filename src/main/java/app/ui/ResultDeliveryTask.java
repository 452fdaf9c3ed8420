/*
 * Runs on the main thread to save and deliver a PageInfo. On success, args[0] must be a PageInfo
 * and is saved and passed on. Otherwise the stored fallback is saved and passed on, still reported
 * as true.
 */
package app.ui;

import app.checkout.ResultCallback;
import app.model.PageInfo;

public final class ResultDeliveryTask implements Runnable {
    public final boolean success;
    public final Object[] args;
    public final ResultCallback callback;
    public final PageInfo value;

    public ResultDeliveryTask(boolean success, Object[] args, ResultCallback callback, PageInfo value) {
        this.success = success;
        this.args = args;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        if (success) {
            OrderReviewPrefs.savePageInfo((PageInfo) args[0]);
            callback.onResult(true, args[0]);
        } else {
            OrderReviewPrefs.savePageInfo(value);
            callback.onResult(true, value);
        }
    }
}
