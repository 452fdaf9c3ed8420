package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.callbacks.KiwiCallbackHandler;
import app.handlers.TabClickListener;
import app.model.AnalyticsConfig;
import app.model.ProductInfo;
import app.ui.AppNavigationUtils;
import model.RatingSummary;

/**
 * The base of the product screens: the Volley queue for their side requests, the review summary,
 * the media pager binding, and the event bus registration while the screen is started.
 */
public class BaseProductDetailActivity extends BelritoBaseActivity {

    public RequestQueue requestQueue;
    public RatingSummary productSummary;
    /** Set once the media pager has been sized and filled after the first layout. */
    public boolean isScrolledPastHeader;

    public Context context() {
        return this;
    }

    public Handler handler() {
        return getHandler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Shows the product's first page and keeps its neighbours loaded. */
    public void bindImagePager(ProductInfo product, ViewPager pager) {
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0, false);
    }

    /** The values joined with commas, as query parameters take them. */
    public String joinValues(List<String> values) {
        return values == null ? "" : android.text.TextUtils.join(",", values);
    }

    /**
     * Shows what one instalment of the price comes to, when the "instalment" integration sets a
     * count; otherwise the instalment row stays hidden.
     */
    public void showInstalment(LinearLayout layout, Double price, String currencyCode, BelritoTextView title, ImageView image) {
        showInstalment(layout, price == null ? null : String.valueOf(price), currencyCode, title, image);
    }

    public void showInstalment(LinearLayout layout, String price, String currencyCode, BelritoTextView title, ImageView image) {
        String count = AnalyticsConfig.getIntegrationSetting("instalment", "count");
        if (TextUtils.isEmpty(count) || TextUtils.isEmpty(price) || Integer.parseInt(count) < 2) {
            layout.setVisibility(View.GONE);
            return;
        }
        int instalments = Integer.parseInt(count);
        title.setText(instalments + " x " + AppNavigationUtils.formatPrice(AppNavigationUtils.parseAmount(price) / instalments, currencyCode));
        layout.setVisibility(View.VISIBLE);
    }

    /** Opens the page of a product kept on the device; nothing without one. */
    public void openProduct(ProductInfo product) {
        openProduct(this, product);
    }

    public static void openProduct(Context context, ProductInfo product) {
        if (product == null) {
            return;
        }
        Intent intent = new Intent(context, AppNavigationUtils.getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getId());
        context.startActivity(intent);
    }

    /** Opens a shop link through the app's link routing. */
    public void openProductUri(Uri uri) {
        AppNavigationUtils.handleLink(this, uri.toString());
    }

    /** Opens an info tab's page: its title and HTML body, or the page at url when one is given. */
    public void showTabDescription(String title, String description, String url) {
        Intent intent = new Intent(this, DetailTabDescriptionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * The product's own info: its description shown in the web view at the top of the tabs
     * layout (nothing without one); its links open through openDescriptionLink.
     */
    public void loadProductTabs(ProductInfo product, WebView webView, LinearLayout tabsLayout) {
        if (TextUtils.isEmpty(product.getDescription())) {
            return;
        }
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                openDescriptionLink(request.getUrl());
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, product.getDescription(), "text/html", "utf-8", null);
        tabsLayout.addView(webView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A link in the description: a product link opens its product, fetched by handle behind a
     * loading dialog (ProductDialogCallback); other links go through the app's link routing.
     */
    public void openDescriptionLink(Uri uri) {
        String handle = uri.getLastPathSegment();
        if (!AppNavigationUtils.matchesPath(uri, "products") || TextUtils.isEmpty(handle)) {
            openProductUri(uri);
            return;
        }
        android.app.AlertDialog dialog = AppNavigationUtils.createLoadingDialog(this);
        dialog.show();
        app.checkout.AppInitializer.fetchProductByHandle(handle, new app.handlers.ProductDialogCallback(this, dialog, handle, null, 0));
    }

    /** A row of the tabs layout with the tab's title; a tap opens its page (TabClickListener). */
    public void addProductTab(LinearLayout tabsLayout, String title, String description, String url) {
        View row = getLayoutInflater().inflate(com.belrito.R.layout.item_product_info_tab, tabsLayout, false);
        ((BelritoTextView) row.findViewById(com.belrito.R.id.product_info_tab_title)).setText(title);
        row.setOnClickListener(new TabClickListener(this, title, description, url));
        tabsLayout.addView(row);
    }

    /** The id of the page that the product's metafield (namespace.key) refers to; null without one. */
    public String findMetafieldPageId(ProductInfo product, String key, String namespace) {
        return product.getMetafield(namespace + "." + key);
    }

    /**
     * The answer of the size-chart provider's request: {@link #response} holds its body once it
     * came, and {@link KiwiCallbackHandler#onResult} tells whether it did.
     */
    public abstract static class KiwiCallback implements KiwiCallbackHandler {
        public String response;
    }
}
