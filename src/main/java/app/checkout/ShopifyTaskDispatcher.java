package app.checkout;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.handlers.CollectionTask;
import app.ui.BooleanCallback;

/**
 * Moves the response onto the main thread and hands it to CollectionTask with the query and
 * callback.
 */
public final class ShopifyTaskDispatcher implements Function1 {
    public final ca.o_2.fa_2 query;
    public final BooleanCallback callback;

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.fa_2 query = this.query;
        BooleanCallback callback = this.callback;
        ca.b_2 handler = (ca.b_2) obj;
        // The constant 2 is passed to CollectionTask unchanged.
        new Handler(Looper.getMainLooper()).post(new CollectionTask(handler, query, callback, 2));
        return Unit.INSTANCE;
    }

    public ShopifyTaskDispatcher(ca.o_2.fa_2 query, BooleanCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
