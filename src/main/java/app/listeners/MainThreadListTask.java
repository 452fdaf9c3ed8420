package app.listeners;

import java.util.List;

import app.checkout.ResultCallback;
import app.ui.ListResultDeliveryTask;

/** The translated list's delivery on the main thread, as ListResultDeliveryTask does it. */
public final class MainThreadListTask implements Runnable {
    private final ListResultDeliveryTask delivery;

    public MainThreadListTask(boolean success, Object[] results, ResultCallback callback, List items) {
        delivery = new ListResultDeliveryTask(success, results, callback, items);
    }

    @Override
    public void run() {
        delivery.run();
    }
}
