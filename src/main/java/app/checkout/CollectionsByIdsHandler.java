/*
 * Handles one of several collection-by-id responses that share an AtomicInteger counter and a
 * target count. A ca.b_2.b_3 response whose a.a flag is false is posted to the main thread for
 * CollectionsRunnable, which gets the counter, count, callback and collections list. Every other
 * outcome, including an exception while posting, is logged under getCollectionsByIds and counted
 * as finished here. Whichever response raises the counter to count calls onDone(true).
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.BoolCallback;

public final class CollectionsByIdsHandler implements Function1 {
    public final ca.o_2.fa_2 query;
    public final AtomicInteger counter;
    public final int count;
    public final BoolCallback callback;
    public final ArrayList collections;

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.fa_2 query = this.query;
        AtomicInteger atomicInteger = this.counter;
        int i = this.count;
        BoolCallback callback = this.callback;
        ArrayList items = this.collections;
        ca.b_2 shopifyResponse = (ca.b_2) obj;
        if (shopifyResponse instanceof ca.b_2.b_3) {
            try {
                if (((ca.b_2.b_3) shopifyResponse).a.a) {
                    ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getCollectionsByIds", null);
                    // incrementAndGet returns the new value, so with count 3 only the third
                    // finished response sees 3 and calls onDone. It passes true even though this
                    // response failed.
                    if (atomicInteger.incrementAndGet() == i) {
                        callback.onDone(true);
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(new CollectionsRunnable(
                            shopifyResponse, items, atomicInteger, i, callback));
                }
            } catch (Exception e) {
                ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getCollectionsByIds", null);
                if (atomicInteger.incrementAndGet() == i) {
                    callback.onDone(true);
                }
            }
        } else {
            ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getCollectionsByIds", null);
            if (atomicInteger.incrementAndGet() == i) {
                callback.onDone(true);
            }
        }
        return Unit.INSTANCE;
    }

    public CollectionsByIdsHandler(ca.o_2.fa_2 query, AtomicInteger atomicInteger, int count, BoolCallback callback, ArrayList collections) {
        this.query = query;
        this.counter = atomicInteger;
        this.count = count;
        this.callback = callback;
        this.collections = collections;
    }
}
