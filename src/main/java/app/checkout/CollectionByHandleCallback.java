/*
 * Reads a collection-by-handle answer off the main thread, then finishes on the main thread. There
 * it either logs the failure and reports false, or maps the collection, appends it to the shared
 * list, syncs the whole list and passes the sync's outcome to the callback.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.Collections;
import java.util.List;

import app.ui.BoolCallback;
import app.ui.OrderReviewPrefs;
import app.ui.ProductMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The collection looked up by its handle is added to the list and the list stored; the outcome
 * goes to the callback on the main thread.
 */
public final class CollectionByHandleCallback implements Function1 {
    public final ca.o_2.fa_2 request;
    public final BoolCallback callback;
    public final List collections;

    public CollectionByHandleCallback(ca.o_2.fa_2 request, BoolCallback callback, List collections) {
        this.request = request;
        this.callback = callback;
        this.collections = collections;
    }

    @Override
    public Object invoke(Object obj) {
        ca.b_2 result = (ca.b_2) obj;
        // Any result that is not a b_3, or a b_3 with flag a set, yields null, which the posted
        // task treats as failure.
        ca.o_2.r2_2 collection = result instanceof ca.b_2.b_3 && !((ca.b_2.b_3) result).a.a
                ? ((ca.o_2.ea_2) ((ca.b_2.b_3) result).a.b).getCollection() : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (collection == null) {
                ShopifyErrorLogger.logError(request, result, "Shopify", "getCollectionByHandle", null);
                callback.onDone(false);
                return;
            }
            collections.addAll(ProductMapper.mapLineItems(Collections.singletonList(collection), BelritoApplication.instance.storeConfig));
            // The whole list, not only the new entry, is handed to syncItems.
            OrderReviewPrefs.syncItems(collections, (success, args) -> callback.onDone(success));
        });
        return Unit.INSTANCE;
    }
}
