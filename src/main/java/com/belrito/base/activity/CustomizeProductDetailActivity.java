package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.BelritoApplication;
import com.belrito.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.cart.CartUpdatedEvent;
import app.handlers.CustomizeFetchRunnable;
import app.model.AnalyticsConfig;
import app.ui.AppNavigationUtils;

/**
 * The product customizer of the "zakeke" integration (setting "url") for a product (extra
 * "productId", numeric) and its chosen variant (extra "chooseVariant"). The page tells the
 * {@link DetailHandler} bridge ("Android") which variant the design goes on; the product is fetched
 * and the variant put into the basket.
 */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {

    public static int DEFAULT_STATE;
    public AlertDialog progressDialog;
    public WebView webView;
    /** Requests still to answer before the items are added. */
    public int pendingRequests;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_product_detail);
        progressDialog = AppNavigationUtils.createLoadingDialog(this);
        findViewById(R.id.customize_back).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.customize_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new DetailHandler(this), "Android");
        String url = AnalyticsConfig.getIntegrationSetting("zakeke", "url");
        webView.loadUrl(Uri.parse(url).buildUpon()
                .appendQueryParameter("productId", getIntent().getStringExtra("productId"))
                .appendQueryParameter("variantId", getIntent().getStringExtra("chooseVariant"))
                .build().toString());
    }

    /** The product was fetched: its variant goes into the basket (quantity at least 1) and the screen closes. */
    public void refreshProduct(long productId, long variantId, int quantity) {
        progressDialog.dismiss();
        BelritoApplication.instance.addToCart(AppNavigationUtils.toVariantGlobalId(String.valueOf(variantId)), Math.max(quantity, 1));
        EventBus.getDefault().post(new CartUpdatedEvent());
        finish();
    }

    /** The variants (global ids) go into the basket, one each, from position on; the screen closes. */
    public void updateItems(ArrayList items, int position) {
        progressDialog.dismiss();
        for (int i = position; i < items.size(); i++) {
            BelritoApplication.instance.addToCart((String) items.get(i), 1);
        }
        EventBus.getDefault().post(new CartUpdatedEvent());
        finish();
    }

    /** The customizer page's bridge. */
    public static final class DetailHandler {
        public final CustomizeProductDetailActivity activity;

        public DetailHandler(CustomizeProductDetailActivity activity) {
            this.activity = activity;
        }

        /** The design is done: the product (numeric ids) is fetched on the UI thread, then added. */
        @JavascriptInterface
        public void addToCart(String productId, String variantId) {
            activity.runOnUiThread(new CustomizeFetchRunnable(this, Long.parseLong(productId), Long.parseLong(variantId)));
        }
    }
}
