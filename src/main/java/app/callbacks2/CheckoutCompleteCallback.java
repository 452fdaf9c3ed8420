/*
 * Holds two values that each interface method casts differently, so an instance works only for the
 * method it was built for. onResult reads a shipping fragment and a CustomerInfo and posts
 * ShippingOrSearchRunnable to the fragment's UI thread. d reads a checkout id wrapper and a
 * payment input and writes a checkoutCompleteWithCreditCardV2 mutation. invoke forwards an
 * AnalyticsListener.a_2 and an Exception to the listener.
 */
package app.callbacks2;

import app.callbacks.ShippingOrSearchRunnable;
import app.checkout.ResultCallback;
import app.handlers.MiscUtils;
import app.models.CustomerInfo;
import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Objects;

public final class CheckoutCompleteCallback implements ListenerRegistry.Event, ResultCallback, ca.o_2.w7_2 {
    public final Object first;
    public final Object second;

    public CheckoutCompleteCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.first;
        CustomerInfo shippingOption = (CustomerInfo) this.second;
        // getActivity() is not null-checked, so the fragment must still be attached when the
        // result arrives.
        commonShippingFragment.getActivity().runOnUiThread(new ShippingOrSearchRunnable(commonShippingFragment, success, shippingOption, results));
    }

    @Override
    public void d(ca.o_2.v7_2 mutation) {
        fa.e_2 idWrapper = (fa.e_2) this.first;
        ca.o_2.m3_2 payment = (ca.o_2.m3_2) this.second;
        mutation.b("checkoutCompleteWithCreditCardV2");
        mutation.a.append("(checkoutId:");
        // The payment input is written field by field in a fixed order: paymentAmount as a nested
        // object, then idempotencyKey, billingAddress and vaultId, with test only when it is
        // flagged.
        fa.g_2.a(mutation.a, idWrapper.a);
        mutation.a.append(",payment:");
        StringBuilder input = mutation.a;
        // A null payment or paymentAmount throws here, but the opening of the argument list is
        // already in the builder by then.
        Objects.requireNonNull(payment);
        input.append('{');
        input.append("");
        input.append("paymentAmount:");
        ca.o_2.MoneyInput money = payment.paymentAmount;
        Objects.requireNonNull(money);
        input.append('{');
        input.append("");
        input.append("amount:");
        MiscUtils.appendValueThen(money.amount, input, ",", "currencyCode:");
        input.append(money.currencyCode.toString());
        input.append('}');
        input.append(",");
        input.append("idempotencyKey:");
        MiscUtils.appendValueThen(payment.idempotencyKey, input, ",", "billingAddress:");
        payment.billingAddress.appendTo(input);
        input.append(",");
        input.append("vaultId:");
        fa.g_2.a(input, payment.vaultId.toString());
        // The optional test flag is only written when it was set
        if (payment.test.b) {
            input.append(",");
            input.append("test:");
            Object testValue = payment.test.a;
            // A test flag that is set but holds null is written as the literal null.
            if (testValue != null) {
                input.append(testValue);
            } else {
                input.append("null");
            }
        }
        input.append('}');
        mutation.a.append(')');
        mutation.a.append('{');
        // After the arguments, the selection asks for payment's ready and errorMessage, then
        // checkout's ready, createdAt and completedAt. Each sub-selection is closed before the
        // next one opens.
        StringBuilder fields = mutation.a;
        fields.append("payment");
        fields.append('{');
        fa.g_2<ca.o_2.t8_2> paymentQuery = new ca.o_2.t8_2(fields);
        paymentQuery.b("ready");
        paymentQuery.b("errorMessage");
        fields.append('}');
        fields.append(',');
        fields.append("checkout");
        fields.append('{');
        fa.g_2<ca.o_2.m2_2> checkoutQuery = new ca.o_2.m2_2(fields);
        checkoutQuery.b("ready");
        checkoutQuery.b("createdAt");
        checkoutQuery.b("completedAt");
        fields.append('}');
        androidx.constraintlayout.core.state.n_2.append(fields, ',', "checkoutUserErrors", '{', "code");
        androidx.constraintlayout.core.state.n_2.append(fields, ',', "field", ',', "message");
        fields.append('}');
        mutation.a.append('}');
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        Exception exc = (Exception) this.second;
        ((AnalyticsListener) listener).R(eventTime, exc);
    }
}
