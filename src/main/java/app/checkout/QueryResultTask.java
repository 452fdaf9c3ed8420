package app.checkout;

/** On the main thread: a query's answer goes to the callback, true with its data or false with the error's message. */
public final class QueryResultTask implements Runnable {
    public final ca.b_2 result;
    public final ResultCallback callback;
    public final ca.o_2.fa_2 query;

    public QueryResultTask(ca.b_2 result, ResultCallback callback, ca.o_2.fa_2 query) {
        this.result = result;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void run() {
        if (result instanceof ca.b_2.b_3 && !((ca.b_2.b_3) result).a.a) {
            callback.onResult(true, ((ca.b_2.b_3) result).a.b);
            return;
        }
        ShopifyErrorLogger.logError(query, result, "Shopify", "query", null);
        callback.onResult(false, result instanceof ca.b_2.b_3 ? ((ca.b_2.b_3) result).a.c.get(0).a
                : ((ca.b_2.a_2) result).a.getMessage());
    }
}
