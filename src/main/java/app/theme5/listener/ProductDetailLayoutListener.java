/*
 * Sizes the product image pager after the detail screen's first layout and then fills it. The
 * height comes from the screen width for square images, or otherwise from the screen height minus
 * the surrounding bars. After that the pager gets an adapter, its binding and a dot indicator. The
 * activity's isScrolledPastHeader flag limits the work to one run, and the listener then removes
 * itself from summaryLayout's tree observer. Any exception inside is caught and dropped.
 */
package app.theme5.listener;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import baseres.DimenResources;
import themeres.ColorResources;

public class ProductDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The Activity.
     */
    public final Theme5ProductDetailActivity activity;

    public ProductDetailLayoutListener(Theme5ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        try {
            // Sizes and fills the image pager once, after the first layout pass
            if (!this.activity.isScrolledPastHeader) {
                // The flag is set before the work, so a later layout pass skips it even if
                // removing the listener never happens.
                this.activity.isScrolledPastHeader = true;

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.activity.imagePager.getLayoutParams();
                // For square images with several images, a width of 1080 gives (int)(1080 * 0.8) =
                // 864 px. With one image or a null list the height is the full 1080.
                if ("SQUARE".equals(OrderReviewPrefs.getProductImageRatio())) {
                    if (this.activity.product.getImages() != null && this.activity.product.getImages().size() > 1) {
                        params.height = (int) (AppNavigationUtils.getScreenWidth(this.activity.getActivityContext()) * 0.8);
                    } else {
                        params.height = AppNavigationUtils.getScreenWidth(this.activity.getActivityContext());
                    }
                } else {
                    // The pager takes what is left of the screen height after the add-to-cart bar,
                    // 16 dp, the toolbar, the summary layout, the cutout insets and the status
                    // bar. summaryLayout's height is only known after layout, which is why this
                    // runs in a global layout callback.
                    int screenHeight = AppNavigationUtils.getScreenHeight(this.activity);
                    // The status bar height is read from the platform's "status_bar_height" dimen;
                    // if that identifier is not found, it stays 0.
                    int resourceId = this.activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    int statusBarHeight = 0;
                    if (resourceId > 0) {
                        statusBarHeight = this.activity.getResources().getDimensionPixelSize(resourceId);
                    }
                    int topCutOut = 0;
                    // Display cutouts exist only from API 28. Both the top and the bottom safe
                    // insets are subtracted.
                    if (Build.VERSION.SDK_INT >= 28) {
                        DisplayCutout displayCutout = this.activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                        if (displayCutout != null) {
                            topCutOut = topCutOut + displayCutout.getSafeInsetTop() + displayCutout.getSafeInsetBottom();
                        }
                    }
                    params.height = (int) ((screenHeight) - this.activity.getResources().getDimension(DimenResources.base_add_to_cart_height) -
                            AppNavigationUtils.dpToPx(this.activity, 16) - this.activity.getResources().getDimension(DimenResources.base_toolbar_height) -
                            this.activity.summaryLayout.getHeight() - topCutOut - statusBarHeight);
                }
                // The product is loaded before the adapter and binding below read it.
                this.activity.product.ensureLoaded();

                this.activity.imagePagerAdapter = new ProductDetailImagePagerAdapter(this.activity, this.activity.product, true);
                this.activity.imagePager.setAdapter(this.activity.imagePagerAdapter);

                this.activity.bindImagePager(this.activity.product, this.activity.imagePager);
                this.activity.pagerIndicator.attachToPager(this.activity.imagePager);
                this.activity.pagerIndicator.setSelectedDotColor(AppNavigationUtils.getThemeColor());
                this.activity.pagerIndicator.setDotColor(this.activity.getResources().getColor(ColorResources.base_indicator));
                // With fewer than two images there is nothing to page, so the dots are hidden. A
                // null image list leaves them visible.
                if (this.activity.product.getImages() != null && this.activity.product.getImages().size() < 2) {
                    this.activity.pagerIndicator.setVisibility(View.GONE);
                }
                this.activity.summaryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        } catch (Exception e) {
        }
    }
}
