package handlers;

import app.checkout.ResultCallback;

/** A storefront answer (kind 4): the callback gets it whole, as its first result. */
public final class SearchResultTask implements Runnable {
    public final ResultCallback callback;
    public final ca.b_2 response;
    public final int kind;

    public SearchResultTask(ResultCallback callback, ca.b_2 response, int kind) {
        this.callback = callback;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onResult(true, ((ca.b_2.b_3) response).a);
    }
}
