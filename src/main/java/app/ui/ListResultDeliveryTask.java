/*
 * Runs on the main thread to save and deliver a list result. On success, args must hold a List at
 * index 0. Otherwise the fallback list is saved and delivered instead, still reported as true.
 */
package app.ui;

import java.util.List;

import app.checkout.ResultCallback;

public final class ListResultDeliveryTask implements Runnable {
    public final boolean success;
    public final Object[] args;
    public final ResultCallback callback;
    public final List list;

    public ListResultDeliveryTask(boolean success, Object[] args, ResultCallback callback, List list) {
        this.success = success;
        this.args = args;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        if (success) {
            OrderReviewPrefs.saveList((List) args[0]);
            callback.onResult(true, args[0]);
        } else {
            OrderReviewPrefs.saveList(list);
            callback.onResult(true, list);
        }
    }
}
