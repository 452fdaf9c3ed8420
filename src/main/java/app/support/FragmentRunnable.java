package app.support;

import com.belrito.base.fragment.CommonOrderFragment;

/** A task on a fragment, chosen by kind. Kind 1: the orders could not be read, so the order list shows its empty view. */
public final class FragmentRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public FragmentRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CommonOrderFragment) target).showEmpty();
    }
}
