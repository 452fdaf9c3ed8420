/*
 * Handles a script result from the checkout WebView. It follows the PickupClickCallback back to
 * the shipping fragment and shows its checkout layout. When the email was just updated, it also
 * shows the progress overlay and schedules a delayed follow-up.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import app.handlers.LiveConfigRunnable;
import app.ui.AppNavigationUtils;

public class WebViewValueCallback implements ValueCallback {

    public final CheckoutWebViewClient.PickupClickCallback outer;

    public WebViewValueCallback(CheckoutWebViewClient.PickupClickCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onReceiveValue(Object value1) {
        String value = (String) value1;
        // The layout is shown whatever the script returned; the value itself is not read.
        this.outer.owner.fragment.checkoutLayout.setVisibility(View.VISIBLE);

        CommonShippingFragment fragment = this.outer.owner.fragment;
        // CommonShippingEmailRunnable sets emailUpdated when an email change succeeds and reloads
        // the page, and only then is the overlay shown.
        if (fragment.emailUpdated) {
            ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.VISIBLE);
            // LiveConfigRunnable with kind 1 runs one second later on this thread's looper, while
            // applyCheckoutState runs at once and so always comes first.
            new Handler().postDelayed(new LiveConfigRunnable(this, 1), 1000);
            AppNavigationUtils.applyCheckoutState(BelritoApplication.instance.checkout);
        }
    }
}
