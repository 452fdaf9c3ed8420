/*
 * Drives the checkout WebView. Page starts show the progress bar and tint the back and forward
 * buttons. Page finishes hide the bar, scroll to a configured element, and end the activity on the
 * cart page. They also refetch the checkout, except on thank_you pages, which instead post a
 * delayed NavigationRunnable. URL overrides send non-http links to other apps and route product,
 * collection, login, register and blog links to native screens. The cancelled flag stops refetches
 * and UI updates once set.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;

import app.R;
import app.checkout.CheckoutRequests;
import app.events.CartUpdateEvent;
import app.handlers.BundleFactory;
import app.handlers.NavigationRunnable;
import app.handlers.StringUrlUtils;

public class CheckoutWebViewClient extends WebViewClient {
    public Activity activity;
    public ShopneyProgressBar progressBar;
    public ImageView backButton;
    public ImageView forwardButton;
    /**
     * Once true, page finishes no longer refetch the checkout and notifyCartUpdated no longer
     * queues its UI task.
     */
    public boolean cancelled = false;
    /** The layout shown while the checkout loads; LiveConfigRunnable hides it. */
    public LinearLayout loadingLayout;
    public String cartUrl = StringUrlUtils.builder("https://")
            .append(OrderReviewPrefs.getShop(io.realm.Realm.getDefaultInstance())
                    .getDomain())
            .append("/cart")
            .toString();
    /**
     * The scroll script is injected only while this is zero. It is reset on payment-method pages,
     * so the scroll runs on the first finished page and again on each payment step.
     */
    public int scrollAttempts = 0;
    /**
     * Set when a page from mclient.alipay.com finishes and cleared by a DispatchRunnable 5 seconds
     * later. While set, alipays links take the generic non-network branch.
     */
    public boolean alipayReturned = false;
    /**
     * URLs listed here are not turned into native product or collection screens. The list is also
     * passed to DeepLinkNavigator.
     */
    public ArrayList<String> ignoredUrls = new ArrayList<String>();

    public static final int STATE_IDLE = 0;

    /**
     * Posts a CartUpdateEvent when cart events are enabled in settings. Otherwise, unless
     * cancelled, it queues a task on the UI thread.
     */
    public final void notifyCartUpdated() {
        if (OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance())
                .isCartEventEnabled())
            org.greenrobot.eventbus.EventBus.getDefault().post(new CartUpdateEvent());
        else {
            if (!cancelled)
                activity.runOnUiThread(new androidx.core.widget.c(this, 9));
        }
    }

    public CheckoutWebViewClient(Activity activity, ShopneyProgressBar progressBar, ImageView backButton, ImageView forwardButton, LinearLayout layout) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.loadingLayout = layout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        // Reaching the payment-method step re-arms the scroll below.
        if(url.contains("step=payment_method")){
            scrollAttempts = 0;
        }
        if(scrollAttempts == 0){
            String collapsibleClass = OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance()).getCheckoutScrollSelector();
            if(collapsibleClass != null && !TextUtils.isEmpty(collapsibleClass)){
                // A leading dot selects by class: .summary becomes summary, and the page scrolls
                // to the first element with that class. Any other value is taken as an id, with
                // one leading # removed, so #summary and summary both target id summary.
                if(collapsibleClass.startsWith(".")){
                    view.loadUrl(StringUrlUtils.builder("javascript:scrollTo(0,document.getElementsByClassName('")
                            .append(collapsibleClass.replaceFirst(".", ""))
                            .append("')[0].offsetTop);")
                            .toString());
                }else{
                    view.loadUrl(StringUrlUtils.builder("javascript:scrollTo(0,document.getElementById('")
                            .append(collapsibleClass.replaceFirst("#",""))
                            .append("').offsetTop);")
                            .toString());
                }
                scrollAttempts ++;
            }
        }
        if(url.contains("https://mclient.alipay.com")){
            alipayReturned = true;
            new Handler().postDelayed(
                    new DispatchRunnable(this, 1), 5000);
        }
        // Finishing the activity does not stop this method; the checks below still run for this
        // URL.
        if (url.equals(cartUrl)) {
            activity.finish();
        }
        if (url.contains("thank_you")) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new NavigationRunnable(this, 4),
                    2000);
        } else {
            ca.o_2.l1_2 cart = BelritoApplication.instance.checkout;
            // The checkout is refetched only when one exists, has an id, and the client is not
            // cancelled.
            if (cart != null && cart.getId() != null && !cancelled) {
                CheckoutRequests.fetchById(BelritoApplication.instance.checkout.getId(), new PostedCallbackDispatcher(this));
            }
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
        // Buttons take color_26 when that navigation is possible and base_selected when it is not.
        if (view.canGoBack()) {
            backButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26),
                    PorterDuff.Mode.SRC_IN);
        } else {
            backButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected),
                    PorterDuff.Mode.SRC_IN);
        }

        if (view.canGoForward()) {
            forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26),
                    PorterDuff.Mode.SRC_IN);
        } else {
            forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // While alipayReturned is false, an alipays link opens the installed app and the base
        // class still decides about loading. Launch failures, such as no app handling the URI, are
        // ignored.
        if(BundleFactory.urlContains(request, "alipays://platformapi/startApp") && !alipayReturned){
            //Launch Alipay using payment link
            Uri uri = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
        // Any non-http(s) link is handed to whatever app handles it and never loaded in the
        // WebView.
        if (!URLUtil.isNetworkUrl(request.getUrl().toString())) {
            //Launch any app installed in your device
            Uri uri = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        // With native linking off, every remaining URL loads in the WebView.
        if(OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance()).isNativeLinkingEnabled() == false){
            return super.shouldOverrideUrlLoading(view, request);
        }
        // handle product url and open in native page view
        if (AppNavigationUtils.matchesPath(request.getUrl(), "products") && !StringUrlUtils.isUrlInList(request, ignoredUrls)) {
            String handle = request.getUrl().getLastPathSegment();
            DeepLinkNavigator.openProduct(activity,
                    handle,
                    request.getUrl().toString(),
                    ignoredUrls,
                    null, false);
            return true;
        }

        if (AppNavigationUtils.matchesPath(request.getUrl(), "collections") && !StringUrlUtils.isUrlInList(request, ignoredUrls)) {
            String handle = request.getUrl().getLastPathSegment();
            DeepLinkNavigator.openCollection(activity,
                    handle,
                    request.getUrl().toString(),
                    ignoredUrls,
                    null, false);
            return true;
        }

        if(BundleFactory.urlContains(request, "/account/login")){
            DeepLinkNavigator.openLogin(activity);
            return true;
        }


        if(BundleFactory.urlContains(request, "/account/register")){
            DeepLinkNavigator.openRegister(activity);
            return true;
        }

        if(BundleFactory.urlContains(request, "/blogs")){
            AppNavigationUtils.openBlog(request.getUrl(), activity, false);
            return true;
        }
        return super.shouldOverrideUrlLoading(view,request);
    }
}
