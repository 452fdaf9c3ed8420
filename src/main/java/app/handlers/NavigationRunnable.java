package app.handlers;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ids.AppStringIds;
import app.misc.QueryDefinitions;
import app.ui.AppNavigationUtils;
import app.ui.CheckoutWebViewClient;
import app.ui.DialogHelper;
import app.ui.OrderPlacedHandler;
import app.ui.OrderReviewPrefs;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import io.realm.Realm;

/**
 * Target per kind: 0 basket activity, 1 FragmentActivity, 2 shipping fragment, 3 nullable
 * Runnable, otherwise CheckoutWebViewClient.
 */
public final class NavigationRunnable implements Runnable {
     public final int kind;
     public final Object target;public NavigationRunnable(Object target, int kind) {
           this.kind=kind;
           this.target=target;}
/**
 * Runs the action chosen by kind: opening the next screen after the basket, going back,
 * warning about missing shipping fields, running a runnable, or querying the current cart.
 */
@Override
public final void run() {
    // Kind 0 sets the from extra to review when a review order is stored, else order, and finishes
    // the basket's context, which must be a BelritoBaseActivity. The default branch queries only
    // when a cart with an id exists; otherwise nothing runs and OrderResultHandler is never
    // called.
    switch (this.kind){case 0:CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;Intent intent = new Intent(commonBasketActivity.getActivityContext(), AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true));intent.putExtra("from", OrderReviewPrefs.getReviewOrder(Realm.getDefaultInstance()) != null ? "review" : "order");commonBasketActivity.getActivityContext().startActivity(intent);((BelritoBaseActivity) commonBasketActivity.getActivityContext()).finish();return;case 1:((FragmentActivity) this.target).onBackPressed();return;case 2:CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;new DialogHelper(commonShippingFragment.getFragmentContext()).showWarningAlert(commonShippingFragment.getResources().getString(AppStringIds.application_alert_message_please_fill), commonShippingFragment.getString(AppStringIds.button_title_ok).toUpperCase(), new MultiActionRunnable(commonShippingFragment, 3), false);return;case 3:Runnable runnable = (Runnable) this.target;if (runnable != null) {runnable.run();}return;default:CheckoutWebViewClient checkoutWebViewClient = (CheckoutWebViewClient) this.target;ca.o_2.l1_2 cart = BelritoApplication.instance.checkout;if (cart != null && cart.getId() != null) {ca.o_2.fa_2 init = ca.o_2.b(QueryDefinitions.CART_QUERY);ca.l_2 call = BelritoApplication.instance.client().c(init);OrderPlacedHandler orderResultHandler = new OrderPlacedHandler(checkoutWebViewClient);((da.f_2) call).e(orderResultHandler);}}
}
}
