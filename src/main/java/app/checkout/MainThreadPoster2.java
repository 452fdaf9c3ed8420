/*
 * Hands a checkout response to the main thread. `invoke` wraps the ca.b_2 response, the
 * ResultCallback and the held ca.o_2.v7_2 in a CallbackRunnable with the constant 2. It posts that
 * to a Handler on the main Looper, so the callback runs on the main thread after `invoke` has
 * returned.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import dispatch.CallbackRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadPoster2 implements Function1 {
    public final ResultCallback callback;
    public final ca.o_2.v7_2 checkout;

    public MainThreadPoster2(ResultCallback callback, ca.o_2.v7_2 checkout) {
        this.callback = callback;
        this.checkout = checkout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultCallback checkoutCallback = this.callback;
        ca.o_2.v7_2 checkoutQuery = this.checkout;
        ca.b_2 apiResponse = (ca.b_2) obj;
        Handler shopHandler = new Handler(Looper.getMainLooper());
        shopHandler.post(new CallbackRunnable(apiResponse, checkoutCallback, checkoutQuery, 2));
        return Unit.INSTANCE;
    }
}
