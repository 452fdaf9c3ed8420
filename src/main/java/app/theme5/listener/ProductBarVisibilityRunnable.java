/*
 * Runnable that either shows the size chart in a container or hides that container, chosen by the
 * flag fixed at construction; since it changes views, it has to run on the UI thread.
 */
package app.theme5.listener;

import android.view.View;
import android.view.ViewGroup;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import component.ProductOptionsView;

public final class ProductBarVisibilityRunnable implements Runnable {
    public final Theme5ProductDetailActivity activity;
    public final boolean visible;
    public final ViewGroup container;
    public final ProductOptionsView optionsView;

    public ProductBarVisibilityRunnable(Theme5ProductDetailActivity theme5ProductDetailActivity, boolean visible, ViewGroup viewGroup, ProductOptionsView productOptionsView) {
        this.activity = theme5ProductDetailActivity;
        this.visible = visible;
        this.container = viewGroup;
        this.optionsView = productOptionsView;
    }

    @Override
    public final void run() {
        // When the flag is set, the activity's showSizeChart handles the container and options
        // view, and the hide steps below are skipped.
        if (this.visible) {
            this.activity.showSizeChart(this.container, this.optionsView);
            return;
        }
        // Hiding also clears the click listener, so the hidden container stops responding to
        // clicks.
        this.container.setVisibility(View.GONE);
        this.container.setOnClickListener(null);
    }
}
