package app.actions;

import com.belrito.base.fragment.CommonShippingFragment;

import app.handlers.SignUpRunnable;

/** The OK of the local pickup's e-mail alert (kind 4): the form, busy until the error, is given back. */
public final class ShippingDialogAction implements Runnable {
    public final CommonShippingFragment.EmailUpdateCallback callback;
    public final int kind;

    public ShippingDialogAction(CommonShippingFragment.EmailUpdateCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new SignUpRunnable(callback.fragment, 1).run();
    }
}
