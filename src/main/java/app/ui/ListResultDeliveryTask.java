package app.ui;

import java.util.List;

import app.checkout.ResultCallback;

public final class ListResultDeliveryTask implements Runnable {
    public final boolean fromArray;
    public final Object[] args;
    public final ResultCallback callback;
    public final List list;

    public ListResultDeliveryTask(boolean fromArray, Object[] args, ResultCallback callback, List list) {
        this.fromArray = fromArray;
        this.args = args;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        boolean success = this.fromArray;
        Object[] args = this.args;
        ResultCallback cb = this.callback;
        List list = this.list;

        // On success, args[0] must be a List; it is saved and passed on. Otherwise the fallback
        // list is. The callback always receives true.
        if (success) {
            OrderReviewPrefs.saveList((List) args[0]);
            cb.onResult(true, args[0]);
        } else {
            OrderReviewPrefs.saveList(list);
            cb.onResult(true, list);
        }
    }
}
