package app.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.BoolCallback;
import storefront.ApiResponse;
import storefront.GraphQlMutations;

/**
 * This is one of several collection requests that share the counter. Every response must raise the
 * counter exactly once, and whichever brings it to i calls onDone.
 */
public final class CollectionsByIdsHandler implements Function1 {
    public final GraphQlMutations.LogBuilder condition;
    public final AtomicInteger resultCallback;
    public final int items;
    public final BoolCallback user;
    public final ArrayList obj;

    @Override
    public final Object invoke(Object obj) {
        GraphQlMutations.LogBuilder query = (GraphQlMutations.LogBuilder) this.condition;
        AtomicInteger atomicInteger = (AtomicInteger) this.resultCallback;
        int i = (int) this.items;
        BoolCallback callback = (BoolCallback) this.user;
        ArrayList items = (ArrayList) this.obj;
        ApiResponse shopifyResponse = (ApiResponse) obj;
        if (shopifyResponse instanceof ApiResponse.ApiSuccess) {
            try {
                if (((ApiResponse.ApiSuccess) shopifyResponse).response.hasErrors) {
                    ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getCollectionsByIds", null);
                    // Failures still call onDone(true), which reports completion rather than
                    // success.
                    atomicInteger.getAndIncrement();
                    if (atomicInteger.get() == i) {
                        callback.onDone(true);
                    }
                } else {
                    // The counter is not raised here. It is passed, with the target count, to
                    // CollectionsRunnable.
                    new Handler(Looper.getMainLooper()).post(new CollectionsRunnable(
                            shopifyResponse, items, atomicInteger, i, callback));
                }
            } catch (Exception e) {
                ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getCollectionsByIds", null);
                atomicInteger.getAndIncrement();
                if (atomicInteger.get() == i) {
                    callback.onDone(true);
                }
            }
        } else {
            ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getCollectionsByIds", null);
            atomicInteger.getAndIncrement();
            if (atomicInteger.get() == i) {
                callback.onDone(true);
            }
        }
        return Unit.INSTANCE;
    }

    public CollectionsByIdsHandler(GraphQlMutations.LogBuilder query, AtomicInteger atomicInteger, int count, BoolCallback callback, ArrayList collections) {
        this.condition = query;
        this.resultCallback = atomicInteger;
        this.items = count;
        this.user = callback;
        this.obj = collections;
    }
}
