/*
 * Handles clicks for two kinds of listener, chosen by the kind field. Kind 0 opens the product
 * detail screen for a basket line, and any other kind dismisses a dialog and runs a follow-up
 * action after a delay. The target and payload fields are untyped, so each branch casts them. A
 * listener built with objects that do not match its kind throws ClassCastException when clicked.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.CommonBasketAdapter2;

import app.model.ProductInfo;
import app.model.CartLine;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.ui.NotificationPermissionRunnable;
import app.ui.OrderReviewPrefs;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the basket-line case, any other value for the dialog
     * case.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonBasketAdapter2 commonBasketAdapter2 = (CommonBasketAdapter2) this.target;
                CartLine cartLine = (CartLine) this.payload;
                RelativeLayout relativeLayout = commonBasketAdapter2.progressBar;
                // Clicks are ignored while the adapter's progress overlay is visible, so a tap
                // during a basket update does not navigate away; a null overlay counts as not
                // visible.
                if (relativeLayout == null || relativeLayout.getVisibility() != View.VISIBLE) {
                    String[] productIds = new String[1];
                    // The product info is looked up by the cart line's product id; if none is
                    // found, the click does nothing.
                    ProductInfo productInfo = OrderReviewPrefs.findProductInfo(cartLine.getProductId());
                    if (productInfo != null) {
                        productIds[0] = productInfo.getProductId();
                        // The detail screen receives a one-element id list holding this product,
                        // with position 0 pointing at that element.
                        Intent intent = new Intent(commonBasketAdapter2.context, AppNavigationUtils.getActivityClass("productDetail", true));
                        intent.putExtra("productId", productInfo.getProductId());
                        intent.putExtra("productIdList", productIds);
                        intent.putExtra("position", 0);
                        commonBasketAdapter2.context.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            default:
                DialogHelper dialogHelper = (DialogHelper) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The dialog is dismissed first, and the follow-up is posted to the main looper
                // 500 ms later, so it starts after the dismissal has been handled.
                dialogHelper.alertBuilder.dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new NotificationPermissionRunnable(dialogHelper, runnable), 500);
                return;
        }
    }
}
