package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.webkit.WebView;

import app.handlers.LiveConfigRunnable;
import app.handlers.NavClickListener;
import app.handlers.NavigationClickListener2;
import app.handlers.ReviewClickListener;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import app.events.CartUpdateEvent;
import app.ui.CheckoutWebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shop's own checkout page for the application's checkout (its webUrl), in a web view; it can
 * be opened in the browser, or left for the home screen.
 */
public class CommonWebCheckoutActivity extends BelritoBaseActivity {

    public WebView webView;
    public ShopneyProgressBar progressBar;
    public CheckoutWebViewClient webViewClient;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_checkout);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        ((BelritoTextView) findViewById(R.id.toolbarTitleTv)).setText(R.string.checkout_title_payment);
        findViewById(R.id.backBtn).setOnClickListener(new NavClickListener(this, 3));
        findViewById(R.id.browserBtn).setOnClickListener(new NavigationClickListener2(this, 1));
        findViewById(R.id.closeBtn).setOnClickListener(new ReviewClickListener(this, 2));
        ImageView forwardButton = findViewById(R.id.forwardBtn);
        forwardButton.setOnClickListener(v -> webView.goForward());
        // The shop's pages: tints of back and forward, store links on their screens, and the
        // placed order once the thank-you page shows.
        webViewClient = new CheckoutWebViewClient(this, progressBar, findViewById(R.id.backBtn), forwardButton, null);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (BelritoApplication.instance.checkout != null) {
            webView.loadUrl((String) BelritoApplication.instance.checkout.e("webUrl"));
        }
    }

    /**
     * Back from an app the page opened (a payment app): the order may have been placed there, so
     * the checkout's order is looked up (LiveConfigRunnable 2) and told once placed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        new LiveConfigRunnable(webViewClient, 2).run();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** With the shop's cart events on, the placed order comes through the bus: it is told as without them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartUpdate(CartUpdateEvent event) {
        new androidx.core.widget.c(webViewClient, 9).run();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
