package app.checkout;

/** On the main thread: a mutation's answer goes to the callback (MutationResultTask). */
public final class CheckoutResultTask implements Runnable {
    public final Runnable task;

    public CheckoutResultTask(ca.b_2 result, ResultCallback callback, ca.o_2.v7_2 mutation) {
        this.task = new MutationResultTask(result, mutation, callback);
    }

    @Override
    public void run() {
        task.run();
    }
}
