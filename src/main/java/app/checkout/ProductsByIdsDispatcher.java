package app.checkout;

import android.os.Handler;
import android.os.Looper;

import app.ui.BooleanCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.ApiResponse;
import storefront.GraphQlMutations;

/**
 * Receives the products-by-ids response on whatever thread the client calls back on. All handling
 * moves to the main thread.
 */
public final class ProductsByIdsDispatcher implements Function1 {
    public final GraphQlMutations.LogBuilder condition;
    public final BooleanCallback resultCallback;

    @Override
    public final Object invoke(Object obj) {
        GraphQlMutations.LogBuilder query = (GraphQlMutations.LogBuilder) this.condition;
        BooleanCallback callback = (BooleanCallback) this.resultCallback;
        ApiResponse response = (ApiResponse) obj;
        new Handler(Looper.getMainLooper()).post(new ShopifyProductsRunnable(response, query, callback));
        // Returns at once. The callback fires later, from the posted runnable.
        return Unit.INSTANCE;
    }

    public ProductsByIdsDispatcher(GraphQlMutations.LogBuilder query, BooleanCallback callback) {
        this.condition = query;
        this.resultCallback = callback;
    }
}
