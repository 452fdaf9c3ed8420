/*
 * Shows the checkout again on the review fragment that target holds.
 */
package app.async;

import com.belrito.base.fragment.CommonReviewFragment;

/** kind 2: the review step shows the application's checkout again. */
public final class ResultTask implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ResultTask(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a CommonReviewFragment, or the cast throws ClassCastException.
        CommonReviewFragment fragment = (CommonReviewFragment) target;
        // isAdded is false once the fragment is detached, so the checkout is shown only while it
        // is attached.
        if (fragment.isAdded()) {
            fragment.showCheckout();
        }
    }
}
