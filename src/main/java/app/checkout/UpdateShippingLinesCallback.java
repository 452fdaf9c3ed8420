/*
 * Holds two result handlers in one Function1, picked by constructor argument order.
 * (ResultCallback, fa_2) sets kind 0, which posts a QueryResultTask to the main looper. (v7_2,
 * ResultCallback) sets kind 1, which handles an update-shipping-lines result on the calling
 * thread. Errors are checked in order: a set a.a, then the checkout's user errors, then a missing
 * checkout. Only when all pass is the returned checkout stored on the application and
 * onResult(true) called.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateShippingLinesCallback implements Function1 {
    public final int kind;
    public final Object request;
    public final ResultCallback callback;

    public UpdateShippingLinesCallback(ca.o_2.v7_2 request, ResultCallback callback) {
        this.kind = 1;
        this.request = request;
        this.callback = callback;
    }

    public UpdateShippingLinesCallback(ResultCallback callback, ca.o_2.fa_2 request) {
        this.kind = 0;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ResultCallback dispatchCallback = this.callback;
                ca.o_2.fa_2 logRequest = (ca.o_2.fa_2) this.request;
                ca.b_2 result = (ca.b_2) obj;
                new Handler(Looper.getMainLooper()).post(new QueryResultTask(result, dispatchCallback, logRequest));
                return Unit.INSTANCE;
            default:
                ca.o_2.v7_2 t = (ca.o_2.v7_2) this.request;
                ResultCallback h = this.callback;
                ca.b_2 _res = (ca.b_2) obj;
                if (_res instanceof ca.b_2.b_3) {
                    try {
                        // When a.a is set, only the a field of the first element of a.c is
                        // reported.
                        if (((ca.b_2.b_3) _res).a.a) {
                            ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                            h.onResult(false, ((fa.d_2) ((ca.b_2.b_3) _res).a.c.get(0)).a);
                        } else {
                            // User errors are checked before the checkout is read, so a checkout
                            // returned with user errors is never stored; a null list throws and
                            // ends in the catch block.
                            List<ca.o_2.n4_2> payloadList = (List) ((ca.o_2.u7_2) ((ca.b_2.b_3) _res).a.b).getCheckout().e("checkoutUserErrors");
                            if (!payloadList.isEmpty()) {
                                ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                                // Only the first user error's n() value is passed to the callback;
                                // any others are dropped.
                                h.onResult(false, payloadList.get(0).n());
                            } else {
                                ca.o_2.l1_2 checkout = (ca.o_2.l1_2) ((ca.o_2.u7_2) ((ca.b_2.b_3) _res).a.b).getCheckout().e("checkout");
                                if (checkout != null) {
                                    // The checkout is stored before onResult(true), so the
                                    // callback already sees the updated checkout.
                                    BelritoApplication.instance.setCheckout(checkout);
                                    h.onResult(true);
                                } else {
                                    // A null checkout reports false with an empty message, and the
                                    // logging happens after the callback returns.
                                    h.onResult(false, "");
                                    ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here, including one thrown by the callback itself, is
                        // reported as a bare onResult(false).
                        ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                        h.onResult(false);
                    }
                } else {
                    ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                    // Any result that is not a b_3 is cast to ca.b_2.a_2 and reported with its
                    // exception's message.
                    h.onResult(false, (((ca.b_2.a_2) _res).a).getMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
