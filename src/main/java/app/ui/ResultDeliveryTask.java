package app.ui;

import app.checkout.ResultCallback;
import app.model.PageInfo;

/**
 * MainThreadCallback posts this to the main looper. It saves the page info and then hands it to
 * the callback.
 */
public final class ResultDeliveryTask implements Runnable {
    public final boolean fromArray;
    public final Object[] args;
    public final ResultCallback callback;
    public final PageInfo value;

    public ResultDeliveryTask(boolean fromArray, Object[] args, ResultCallback callback, PageInfo value) {
        this.fromArray = fromArray;
        this.args = args;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        boolean success = this.fromArray;
        Object[] args = this.args;
        ResultCallback cb = this.callback;
        PageInfo pageInfo = this.value;

        // On success, args[0] must be a PageInfo and replaces the fallback value. The callback
        // always receives true.
        if (success) {
            OrderReviewPrefs.savePageInfo((PageInfo) args[0]);
            cb.onResult(true, args[0]);
        } else {
            OrderReviewPrefs.savePageInfo(pageInfo);
            cb.onResult(true, pageInfo);
        }
    }
}
