/*
 * Handles the response to a discount-code mutation and always returns Unit, so it can serve as a
 * Kotlin one-argument function. Responses that fail are logged and sent to the callback as
 * failure, some of them through a runnable posted to the activity's UI thread. A result without
 * user errors stores its checkout on the application and passes it to the callback.
 */
package app.checkout;

import android.app.Activity;

import com.belrito.BelritoApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApplyDiscountCodeResult implements Function1 {

    public final ca.o_2.v7_2 request;
    public final Activity activity;
    public final ResultCallback callback;

    public ApplyDiscountCodeResult(ca.o_2.v7_2 mutation, Activity hostActivity, ResultCallback checkoutCallback) {
        this.request = mutation;
        this.activity = hostActivity;
        this.callback = checkoutCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.v7_2 mutation = this.request;
        Activity hostActivity = this.activity;
        ResultCallback checkoutCallback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        String endpoint = "applyDiscountCode";
        String service = "Shopify";
        if (response instanceof ca.b_2.b_3) {
            try {
                // When a.a is true the response is logged and the error is reported through a
                // runnable on the activity's UI thread, not by a direct callback call.
                if (((ca.b_2.b_3) response).a.a) {
                    ShopifyErrorLogger.logError(mutation, response, service, endpoint, (String) null);
                    hostActivity.runOnUiThread(new androidx.core.content.res.GraphQlErrorRunnable(checkoutCallback, response, 2));
                } else if (((ca.b_2.b_3) response).a.b != null) {
                    // A non-empty checkoutUserErrors list is reported on the UI thread as well; if
                    // the field is missing, the null list throws and the catch below reports
                    // failure.
                    if (!((List) ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).r().e("checkoutUserErrors")).isEmpty()) {
                        ShopifyErrorLogger.logError(mutation, response, service, endpoint, (String) null);
                        hostActivity.runOnUiThread(new com.appsflyer.internal.DiscountErrorRunnable(checkoutCallback, response, 3));
                    } else {
                        // The checkout read here is saved on the application before the callback
                        // runs, so code reached from the callback already sees the new checkout.
                        ca.o_2.l1_2 checkout = (ca.o_2.l1_2) ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).r().e("checkout");
                        BelritoApplication.instance.setCheckout(checkout);
                        checkoutCallback.onResult(true, checkout);
                    }
                }
            } catch (Exception e) {
                // Any exception from the casts or field reads above is logged and reported as a
                // failure with no arguments.
                ShopifyErrorLogger.logError(mutation, response, service, endpoint, (String) null);
                checkoutCallback.onResult(false);
            }
        } else {
            // Any response that is not a b_3 is cast to a_2, and the message of its a field is
            // sent along with the failure.
            ShopifyErrorLogger.logError(mutation, response, service, endpoint, (String) null);
            checkoutCallback.onResult(false, ((ca.b_2.a_2) response).a.getMessage());
        }
        return Unit.INSTANCE;
    }
}
