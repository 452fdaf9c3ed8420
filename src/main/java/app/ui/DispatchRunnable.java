/*
 * Runs one of two delayed actions picked by kind. Kind 0 runs owner as a Runnable; every other
 * kind clears alipayReturned on a CheckoutWebViewClient owner, so kind and owner type must match.
 */
package app.ui;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public DispatchRunnable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Runnable) this.owner).run();
                break;
            default:
                ((CheckoutWebViewClient) this.owner).alipayReturned = false;
                break;
        }
    }
}
