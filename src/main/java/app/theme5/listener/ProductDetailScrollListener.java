/*
 * Fades in the toolbar backdrop as the detail scroll view moves, setting its alpha from the
 * vertical scroll offset on each scroll change.
 */
package app.theme5.listener;

import android.view.ViewTreeObserver;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

public final class ProductDetailScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Theme5ProductDetailActivity activity;

    public ProductDetailScrollListener(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }

    @Override
    public final void onScrollChanged() {
        int scrollY = this.activity.detailScroll.getScrollY();
        // Alpha is scrollY / 2000, capped at 0.8. For example, 1000 px gives 0.5, and any offset
        // past 1600 px stays at 0.8.
        if (scrollY / 2000.0f > 0.8d) {
            this.activity.toolbarAlphaView.setAlpha(0.8f);
        } else {
            this.activity.toolbarAlphaView.setAlpha(scrollY / 2000.0f);
        }
    }
}
