/*
 * Performs one of seven UI actions chosen by kind, casting target to the type that action needs.
 * The actions are a discount-empty warning on the basket, reloading addresses, refreshing a base
 * activity, resetting the shipping screen, opening a link string, running a nullable Runnable, or
 * finishing an order. The order-success branch clears the checkout id and the cart before showing
 * the success dialog, then marks the handler as shown.
 */
package app.handlers;

import app.checkout.AppInitializer;
import app.callbacks.ReviewScrollOrOrderRunnable;
import app.ids.AppStringIds;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.ui.OrderSuccessHandler;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Multi-action runnable consolidates various runnables for different activities/fragments.
 */
public final class MultiActionRunnable implements Runnable {
     /**
      * Kinds 0 to 5 pick fixed actions; every other value falls to the order-success branch, so
      * its target is cast to OrderSuccessHandler.
      */
     public final int kind;
     public final Object target;public MultiActionRunnable(Object target, int kind) {
           this.kind=kind;
           this.target=target;}
/**
 * Performs the UI action chosen by kind.
 */
@Override
public final void run() {
    // Kind 3 is the shipping reset that NavigationRunnable's fill-in warning passes as its button
    // action.
    switch (this.kind){case 0:CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;new DialogHelper(commonBasketActivity).showWarningAlert(commonBasketActivity.getString(AppStringIds.application_alert_message_discount_empty), commonBasketActivity.getString(AppStringIds.button_title_ok).toUpperCase(), new androidx.core.widget.c(commonBasketActivity, 3), false);return;case 1:CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;commonChooseAdressActivity.loadAddresses();return;case 2:BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) this.target;belritoBaseActivity.refreshUi();return;case 3:((CommonShippingFragment) this.target).continueButton.setEnabled(true);((CommonCheckoutActivity) ((CommonShippingFragment) this.target).getActivity()).progressBar.setVisibility(8);return;case 4:AppNavigationUtils.handleLink(AppInitializer.context, (String) this.target);return;case 5:Runnable runnable = (Runnable) this.target;if (runnable != null) {runnable.run();}return;default:OrderSuccessHandler handler = (OrderSuccessHandler) this.target;AppNavigationUtils.setCheckoutId(null);BelritoApplication.instance.clearCart();new DialogHelper(handler.context).showOrderSuccessAlert(new ReviewScrollOrOrderRunnable(handler, 1));handler.shown = true;}
}
}
