package dispatch;

import app.checkout.MutationResultTask;
import app.checkout.ResultCallback;

/** On the main thread: a mutation's answer goes to the callback (MutationResultTask). */
public final class CallbackRunnable implements Runnable {
    public final Runnable task;

    public CallbackRunnable(ca.b_2 result, ResultCallback callback, ca.o_2.v7_2 mutation, int kind) {
        this.task = new MutationResultTask(result, mutation, callback);
    }

    @Override
    public void run() {
        task.run();
    }
}
