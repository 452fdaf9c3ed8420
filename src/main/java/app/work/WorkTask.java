package app.work;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.tasks.ResponseErrorRunnable;

/** Kind 3: the chosen address could not go onto the checkout; the address book tells why (ResponseErrorRunnable 1). */
public final class WorkTask implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final Object[] args;
    public final int kind;

    public WorkTask(CommonChooseAdressActivity activity, Object[] args, int kind) {
        this.activity = activity;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ResponseErrorRunnable(activity, args, 1).run();
    }
}
