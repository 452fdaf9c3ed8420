package app.checkout;

import com.belrito.BelritoApplication;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.BoolCallback;
import app.ui.OrderReviewPrefs;
import app.ui.ProductMapper;

/**
 * On the main thread: one batch's collections join the list; once every batch has answered the
 * list is stored and the callback hears the outcome.
 */
public final class CollectionsRunnable implements Runnable {
    public final ca.b_2 response;
    public final List items;
    public final AtomicInteger counter;
    public final int batches;
    public final BoolCallback callback;

    public CollectionsRunnable(ca.b_2 response, List items, AtomicInteger counter, int batches, BoolCallback callback) {
        this.response = response;
        this.items = items;
        this.counter = counter;
        this.batches = batches;
        this.callback = callback;
    }

    @Override
    public void run() {
        items.addAll(ProductMapper.mapLineItems(((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).r(), BelritoApplication.instance.storeConfig));
        if (counter.incrementAndGet() == batches) {
            OrderReviewPrefs.syncItems(items, (success, args) -> callback.onDone(success));
        }
    }
}
