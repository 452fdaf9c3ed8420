/*
 * Forwards a mutation response to the main thread by posting a MutationResultTask built from the
 * response, the mutation and the callback.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostToMainThread implements Function1 {

    public final ca.o_2.v7_2 request;
    public final ResultCallback callback;

    public PostToMainThread(ca.o_2.v7_2 mutation, ResultCallback resultCallback) {
        this.request = mutation;
        this.callback = resultCallback;
    }

    /**
     * Takes the same arguments in reverse order and delegates, so both constructors set the fields
     * the same way.
     */
    public PostToMainThread(ResultCallback resultCallback, ca.o_2.v7_2 mutation) {
        this(mutation, resultCallback);
    }

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.v7_2 mutation = this.request;
        ResultCallback resultCallback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        new Handler(Looper.getMainLooper()).post(new MutationResultTask(response, mutation, resultCallback));
        return Unit.INSTANCE;
    }
}
