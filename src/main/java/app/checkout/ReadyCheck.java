/*
 * Decides from a response whether to keep waiting, by reading the ready field nested in its
 * payload and returning its negation as a Boolean.
 */
package app.checkout;

import kotlin.jvm.functions.Function1;

public final class ReadyCheck implements Function1 {

    public final ResultCallback callback;

    public ReadyCheck(ResultCallback checkoutCallback) {
        this.callback = checkoutCallback;
    }

    // Returns true while the response is not yet marked "ready".
    @Override
    public final Object invoke(Object obj) {
        ResultCallback checkoutCallback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        boolean notReady;
        try {
            notReady = !((Boolean) ((ca.o_2.l1_2) ((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).q()).o().e("ready")).booleanValue();
        } catch (Exception e) {
            // Any failure reading the flag, such as a non-b_3 response or a missing ready field,
            // reports failure to the callback and returns false.
            checkoutCallback.onResult(false);
            notReady = false;
        }
        return Boolean.valueOf(notReady);
    }
}
