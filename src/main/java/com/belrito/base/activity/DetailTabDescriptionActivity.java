/*
 * Shows one product info tab on its own screen. The title comes from the "title" extra. When the
 * "url" extra is empty or missing, the "description" extra is rendered as HTML; otherwise that URL
 * is loaded. DetailTabWebClient gets this activity and a mode string that matches the chosen load
 * path. The public getters and openProduct give other code the progress view, this activity as a
 * Context, and a way to open a product.
 */
package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import app.handlers.DetailTabWebClient;
import app.model.ProductInfo;

/**
 * A product info tab on its own screen: the tab's title over its page (extra "url") or its HTML
 * body (extra "description"); links in it are routed by DetailTabWebClient.
 */
public class DetailTabDescriptionActivity extends BelritoBaseActivity {
    public WebView webView;
    public View progressView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tab_description);
        progressView = findViewById(R.id.detail_tab_progress);
        webView = findViewById(R.id.detail_tab_web_view);
        ((BelritoTextView) findViewById(R.id.detail_tab_title)).setText(getIntent().getStringExtra("title"));
        ((ImageView) findViewById(R.id.detail_tab_back)).setOnClickListener(v -> onBackPressed());
        String url = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        // TextUtils.isEmpty counts null as empty, so a missing "url" extra selects "description"
        // mode, the same test used just below.
        webView.setWebViewClient(new DetailTabWebClient(this, TextUtils.isEmpty(url) ? "description" : "url"));
        if (TextUtils.isEmpty(url)) {
            // With a null base URL, the HTML is loaded as utf-8 text/html.
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("description"), "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    public View getProgressView() {
        return progressView;
    }

    public Context getContext() {
        return this;
    }

    public void openProduct(ProductInfo product) {
        // Hides the loading indicator before handing the product to BaseProductDetailActivity.
        progressView.setVisibility(View.GONE);
        BaseProductDetailActivity.openProduct(this, product);
    }
}
