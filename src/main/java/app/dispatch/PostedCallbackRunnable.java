package app.dispatch;

import com.belrito.BelritoApplication;

import app.handlers.NavigationRunnable;
import app.ui.PostedCallbackDispatcher;

/** kind 1: the checkout was read again; once it has an order status page the order is placed. */
public final class PostedCallbackRunnable implements Runnable {
    public final PostedCallbackDispatcher dispatcher;
    public final boolean success;
    public final int kind;

    public PostedCallbackRunnable(PostedCallbackDispatcher dispatcher, boolean success, int kind) {
        this.dispatcher = dispatcher;
        this.success = success;
        this.kind = kind;
    }

    @Override
    public void run() {
        ca.o_2.l1_2 checkout = BelritoApplication.instance.checkout;
        if (success && checkout != null && checkout.e("orderStatusUrl") != null && !dispatcher.owner.cancelled) {
            new NavigationRunnable(dispatcher.owner, 4).run();
        }
    }
}
