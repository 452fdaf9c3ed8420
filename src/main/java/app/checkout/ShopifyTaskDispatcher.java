package app.checkout;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.handlers.CollectionTask;
import app.ui.BooleanCallback;
import storefront.ApiResponse;
import storefront.GraphQlMutations;

/**
 * Moves the response onto the main thread and hands it to CollectionTask with the query and
 * callback.
 */
public final class ShopifyTaskDispatcher implements Function1 {
    public final GraphQlMutations.LogBuilder condition;
    public final BooleanCallback resultCallback;

    @Override
    public final Object invoke(Object obj) {
        GraphQlMutations.LogBuilder query = (GraphQlMutations.LogBuilder) this.condition;
        BooleanCallback callback = (BooleanCallback) this.resultCallback;
        ApiResponse handler = (ApiResponse) obj;
        // The constant 2 is passed to CollectionTask unchanged.
        new Handler(Looper.getMainLooper()).post(new CollectionTask(handler, query, callback, 2));
        return Unit.INSTANCE;
    }

    public ShopifyTaskDispatcher(GraphQlMutations.LogBuilder query, BooleanCallback callback) {
        this.condition = query;
        this.resultCallback = callback;
    }
}
