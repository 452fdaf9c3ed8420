package app.actions;

import com.belrito.base.fragment.CommonShippingFragment;

import app.handlers.SignUpRunnable;

/** The OK of a shipping alert (kinds 1 and 2): the form, busy until the error, is given back. */
public final class DialogAction implements Runnable {
    public final CommonShippingFragment fragment;
    public final int kind;

    public DialogAction(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        new SignUpRunnable(fragment, 1).run();
    }
}
