package t6;

import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Case 3: the "try again" of the shipping step's no-internet alert sends the step's request again.
 */
public final class ShippingRetryRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ShippingRetryRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CommonShippingFragment) target).updateShipping();
    }
}
