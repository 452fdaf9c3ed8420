package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belrito.R;

import app.handlers.PreviewWebViewClient;

/**
 * Shows a page of the shop's web site (extra "url"); product, order and discount links leave it
 * for the app's own screens.
 */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    public View loadingView;
    public WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_preview_web_view);
        loadingView = findViewById(R.id.preview_loading);
        webView = findViewById(R.id.preview_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PreviewWebViewClient(this));
        webView.addJavascriptInterface(this, "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** The page reports the URL it reached: the page is shown. */
    @JavascriptInterface
    public void onUrlChange(String url) {
        runOnUiThread(() -> loadingView.setVisibility(View.GONE));
    }
}
