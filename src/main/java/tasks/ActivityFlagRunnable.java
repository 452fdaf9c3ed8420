package tasks;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.handlers.BasketCheckoutRunnable;

/**
 * Case 1: the signed-in customer's tie to the basket's checkout has answered (BasketUiCallback):
 * the checkout start goes on (BasketCheckoutRunnable) with the discount codes and the note; a
 * failed tie leaves a guest checkout.
 */
public final class ActivityFlagRunnable implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public ActivityFlagRunnable(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        BelritoApplication.instance.customerLoggedIn = false;
        new BasketCheckoutRunnable((CommonBasketActivity) target, true, flag, null).run();
    }
}
