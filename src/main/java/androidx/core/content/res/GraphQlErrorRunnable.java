package androidx.core.content.res;

import app.checkout.ResultCallback;

/**
 * Runs on the UI thread with a storefront call result. Case 2: reports failure with the message of
 * the answer's first GraphQL error.
 */
public final class GraphQlErrorRunnable implements Runnable {
    public final ResultCallback callback;
    public final ca.b_2 result;
    public final int kind;

    public GraphQlErrorRunnable(ResultCallback callback, ca.b_2 result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) result).a.c.get(0)).a);
        }
    }
}
