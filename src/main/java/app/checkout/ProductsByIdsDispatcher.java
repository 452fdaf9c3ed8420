/*
 * Takes a products-by-ids response and posts a ShopifyProductsRunnable with it, the query and the
 * callback to the main looper. Parsing and saving therefore happen on the main thread, and invoke
 * returns Unit without inspecting the response.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import app.ui.BooleanCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductsByIdsDispatcher implements Function1 {
    public final ca.o_2.fa_2 query;
    public final BooleanCallback callback;

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.fa_2 query = this.query;
        BooleanCallback callback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        new Handler(Looper.getMainLooper()).post(new ShopifyProductsRunnable(response, query, callback));
        return Unit.INSTANCE;
    }

    public ProductsByIdsDispatcher(ca.o_2.fa_2 query, BooleanCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
