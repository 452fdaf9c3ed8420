package androidx.appcompat.widget;

import com.belrito.base.fragment.CommonOrderFragment;

/** A task on its screen, chosen by kind. Kind 6: the customer has no orders, so the order list shows its empty view. */
public final class EmptyOrdersRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EmptyOrdersRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CommonOrderFragment) target).showEmpty();
    }
}
