/*
 * Turns a GraphQL mutation result into a callback outcome, and each branch writes its own
 * operation name to the Shopify error log. The address branch adds a second argument, either an
 * error message or the new default address, except when an exception is caught. The discount
 * branch adds nothing but stores the updated checkout on success.
 */
package app.checkout;

import com.belrito.BelritoApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One handler serves two results, chosen by kind. A value of 0 handles
 * setDefaultAddress, and any other value handles removeDiscountCode.
 */
public final class CheckoutMutationHandler implements Function1 {
    public final ca.o_2.v7_2 checkoutQuery;
    public final int kind;
    public final ResultCallback callback;

    public CheckoutMutationHandler(ca.o_2.v7_2 checkoutQuery, ResultCallback responseCallback, int kind) {
        this.kind = kind;
        this.checkoutQuery = checkoutQuery;
        this.callback = responseCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ca.o_2.v7_2 query = this.checkoutQuery;
                ResultCallback callback = this.callback;
                ca.b_2 result = (ca.b_2) obj;
                if (result instanceof ca.b_2.b_3) {
                    // The try covers the whole success path: a failed cast, a null in the chain or
                    // an index into an empty list ends as false with no second argument.
                    try {
                        if (((ca.b_2.b_3) result).a.a) {
                            ShopifyErrorLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                            // With flag a set, the first entry of a.c is cast to fa.d_2 and its
                            // field a is passed as the second argument.
                            callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) result).a.c.get(0)).a);
                        } else if (!((List) ((ca.o_2.u7_2) ((ca.b_2.b_3) result).a.b).D().e("customerUserErrors"))
                                .isEmpty()) {
                            ShopifyErrorLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                            // Only the first customerUserErrors entry is reported, through n() on
                            // it as a ca.o_2.n4_2; later entries are not passed on.
                            callback.onResult(false,
                                    ((ca.o_2.n4_2) ((List) ((ca.o_2.u7_2) ((ca.b_2.b_3) result).a.b).D()
                                    .e("customerUserErrors")).get(0)).n());
                        } else {
                            // On success the customer's defaultAddress, read from the same D()
                            // payload and cast to ca.o_2.f6_2, is passed.
                            callback.onResult(true,
                                    (ca.o_2.f6_2) ((ca.o_2.q3_2) ((ca.o_2.u7_2) ((ca.b_2.b_3) result).a.b).D()
                                    .e("customer")).e("defaultAddress"));
                        }
                    } catch (Exception e) {
                        ShopifyErrorLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                        callback.onResult(false);
                    }
                } else {
                    ShopifyErrorLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                    // This cast takes any non-b_3 result to be a ca.b_2.a_2 and passes the message
                    // of its exception field a; it sits outside the try.
                    callback.onResult(false, ((ca.b_2.a_2) result).a.getMessage());
                }
                return Unit.INSTANCE;
            }
            default: {
                ca.o_2.v7_2 query = this.checkoutQuery;
                ResultCallback callback = this.callback;
                ca.b_2 result = (ca.b_2) obj;
                if (result instanceof ca.b_2.b_3) {
                    ca.b_2.b_3 success = (ca.b_2.b_3) result;
                    fa.a_2 data = success.a.b;
                    // When data or s() is null, the error is logged and failure is reported.
                    if (data != null && ((ca.o_2.u7_2) data).s() != null) {
                        ca.o_2.u7_2 mutation = (ca.o_2.u7_2) success.a.b;
                        // Any checkoutUserErrors entry fails the call. Only an empty list stores
                        // the returned checkout on BelritoApplication.
                        if (!((List) mutation.s().e("checkoutUserErrors")).isEmpty()) {
                            ShopifyErrorLogger.logError(query, result, "Shopify", "removeDiscountCode", null);
                            // Unlike the address branch, no error detail is passed with false.
                            callback.onResult(false);
                        } else {
                            BelritoApplication application = BelritoApplication.instance;
                            ca.o_2.u7_2 mutationResult = (ca.o_2.u7_2) success.a.b;
                            // The checkout is stored before the callback, so a listener reacting
                            // to true sees the updated checkout.
                            application.setCheckout((ca.o_2.l1_2) mutationResult.s().e("checkout"));
                            callback.onResult(true);
                        }
                    } else {
                        ShopifyErrorLogger.logError(query, result, "Shopify", "removeDiscountCode", null);
                        callback.onResult(false);
                    }
                } else {
                    ShopifyErrorLogger.logError(query, result, "Shopify", "removeDiscountCode", null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
