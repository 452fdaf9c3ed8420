package app.checkout;

/**
 * On the main thread: a mutation's answer goes to the callback (MutationResultTask); in the query
 * form (PostCheckoutResult) the query's answer does (QueryResultTask).
 */
public final class CheckoutResultTask implements Runnable {
    public final Runnable task;

    public CheckoutResultTask(ca.b_2 result, ResultCallback callback, ca.o_2.v7_2 mutation) {
        this.task = new MutationResultTask(result, mutation, callback);
    }

    public CheckoutResultTask(ca.b_2 result, ca.b_2 previousResult, ca.o_2.fa_2 query, ResultCallback callback,
            ca.o_2.q3_2[] items, String discountCode, org.joda.time.DateTime date) {
        this.task = new QueryResultTask(result, callback, query);
    }

    @Override
    public void run() {
        task.run();
    }
}
