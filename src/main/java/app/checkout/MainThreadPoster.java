/*
 * Adapts a query result callback so its work runs on the main looper. owner and request are kept
 * as Object and cast in invoke by kind. So callers must pair them: kind 0 needs a ResultCallback
 * and a ca.o_2.v7_2, and any other kind needs an AppInitializer and a ca.o_2.fa_2. A wrong pairing
 * fails with ClassCastException only when invoke runs, not at construction.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import dispatch.CallbackRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// kind 0 hands a checkout result to the callback, any other kind hands the currency result to CurrencyLoader
public final class MainThreadPoster implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object request;

    public MainThreadPoster(Object owner, fa.g_2 request, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.owner;
                ca.o_2.v7_2 query = (ca.o_2.v7_2) this.request;
                ca.b_2 result = (ca.b_2) obj;
                // Posting makes the runnable run on the main thread no matter which thread
                // delivered the result.
                new Handler(Looper.getMainLooper()).post(new CallbackRunnable(result, resultCallback, query, 2));
                return Unit.INSTANCE;
            default:
                AppInitializer appInitializer = (AppInitializer) this.owner;
                ca.o_2.fa_2 logRequest = (ca.o_2.fa_2) this.request;
                ca.b_2 result2 = (ca.b_2) obj;
                new Handler(Looper.getMainLooper()).post(new CurrencyLoader(appInitializer, result2, logRequest));
                return Unit.INSTANCE;
        }
    }
}
