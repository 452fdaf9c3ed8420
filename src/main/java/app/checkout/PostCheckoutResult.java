/*
 * Receives a checkout response as a Kotlin one-argument function and posts it to the main thread
 * in a CheckoutResultTask. The task also gets the earlier result, query, callback, line items,
 * string and date captured at construction.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class PostCheckoutResult implements Function1 {

    public final ca.b_2 result;
    public final ca.o_2.fa_2 checkout;
    public final ResultCallback listener;
    public final ca.o_2.q3_2[] lineItems;
    public final String discountCode;
    public final DateTime date;

    public PostCheckoutResult(ca.b_2 previousResult, ca.o_2.fa_2 query, ResultCallback checkoutCallback, ca.o_2.q3_2[] items, String str, DateTime dateTime) {
        this.result = previousResult;
        this.checkout = query;
        this.listener = checkoutCallback;
        this.lineItems = items;
        this.discountCode = str;
        this.date = dateTime;
    }

    @Override
    public final Object invoke(Object obj) {
        ca.b_2 previousResult = this.result;
        ca.o_2.fa_2 query = this.checkout;
        ResultCallback checkoutCallback = this.listener;
        ca.o_2.q3_2[] items = this.lineItems;
        String str = this.discountCode;
        DateTime dateTime = this.date;
        ca.b_2 response = (ca.b_2) obj;
        // The response is not examined here; all handling happens in the posted task, and this
        // function returns Unit at once.
        new Handler(Looper.getMainLooper()).post(new CheckoutResultTask(response, previousResult, query, checkoutCallback, items, str, dateTime));
        return Unit.INSTANCE;
    }
}
