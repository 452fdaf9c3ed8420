/*
 * Watches the checkout page in the shipping fragment's WebView and reacts to the step named in
 * each finished URL. On the payment or shipping-method step it hides the activity's progress
 * overlay and posts a shipping CheckoutStepEvent. On the contact step it runs a script that clicks
 * the pickup delivery option. The script's result reaches PickupClickCallback, which then posts a
 * runnable to the UI thread.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import app.events.CheckoutStepEvent;

public class CheckoutWebViewClient extends WebViewClient {

    public final CommonShippingFragment fragment;

    public CheckoutWebViewClient(CommonShippingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * This override and the next only defer to WebViewClient, so page starts and URL loads keep
     * the default handling.
     */
    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        try {
            // Matching is by substring of the finished URL, so any URL containing either marker
            // takes this branch, and it is checked before the contact step.
            if (s.contains("step=payment") || s.contains("step=shipping_method")) {
                // A detached fragment has no activity; returning here also skips
                // super.onPageFinished.
                if (fragment.getActivity() == null) {
                    return;
                }

                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                // Subscribers receive the shipping step only after the overlay has been hidden.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutStepEvent("shipping"));
            } else if (s.contains("step=contact_information")){
                if (null != fragment.webView) {
                    // The click only takes effect if the page has an element with id
                    // checkout_id_delivery-pickup. The callback runs once the script finishes.
                    fragment.webView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new PickupClickCallback());
            }
            }
            // An exception in the steps above, such as a null URL or an activity that is not a
            // CommonCheckoutActivity, is caught and dropped, and this call is then skipped too.
            super.onPageFinished(webView, s);
        }
        catch (Exception e)
        {

        }
    }

    /** Receives the result of clicking the pickup delivery option on the contact step. */
    public class PickupClickCallback implements ValueCallback {

        /**
         * Gives callbacks that hold only this object a path back to the client and its fragment.
         */
        public final CheckoutWebViewClient owner = CheckoutWebViewClient.this;

        @Override
        public void onReceiveValue(Object o) {
            String s = (String) o;
            if (fragment.getActivity() != null) {
                // Posted only while the fragment is attached; the script result s is not read.
                fragment.getActivity().runOnUiThread(new com.google.android.exoplayer2.ui.d_2(this, 3));
            }
        }
    }
}
