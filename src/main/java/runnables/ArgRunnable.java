package runnables;

import com.belrito.base.fragment.CommonReviewFragment;

import app.handlers.ReviewTotalsUpdater;

/** kind 3: the review step shows its shipping rate (priced in the given currency) and the totals with it. */
public final class ArgRunnable implements Runnable {
    public final Object target;
    public final String currencyCode;
    public final int kind;

    public ArgRunnable(Object target, String currencyCode, int kind) {
        this.target = target;
        this.currencyCode = currencyCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonReviewFragment fragment = (CommonReviewFragment) target;
        if (fragment.isAdded()) {
            fragment.shippingMethodText.setText(fragment.shippingRate.getTitle());
            new ReviewTotalsUpdater(fragment, 1).run();
        }
    }
}
