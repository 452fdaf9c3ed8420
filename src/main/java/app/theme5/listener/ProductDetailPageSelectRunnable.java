/*
 * Runnable that moves the product detail image pager to a page index fixed at construction;
 * because it changes a view, it runs on the UI thread.
 */
package app.theme5.listener;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

public final class ProductDetailPageSelectRunnable implements Runnable {
    public final Theme5ProductDetailActivity activity;
    /**
     * Zero-based page index passed to setCurrentItem.
     */
    public final int position;

    public ProductDetailPageSelectRunnable(Theme5ProductDetailActivity theme5ProductDetailActivity, int position) {
        this.activity = theme5ProductDetailActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        this.activity.imagePager.setCurrentItem(this.position);
    }
}
