package t6;

import com.belrito.base.fragment.CommonShippingFragment;

/**
 * An app task under a shrunk name. Case 3: the "try again" of the shipping step's no-internet
 * alert sends the step's request again.
 */
public final class m_2 implements Runnable {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CommonShippingFragment) target).updateShipping();
    }
}
