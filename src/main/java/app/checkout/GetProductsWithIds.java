package app.checkout;

/** The stored recommended products (results[0]) go on to the callback. */
public final class GetProductsWithIds implements ResultCallback {
    public final ResultCallback callback;

    public GetProductsWithIds(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        callback.onResult(success, results);
    }
}
