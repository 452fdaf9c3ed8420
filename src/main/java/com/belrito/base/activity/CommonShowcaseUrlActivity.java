package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belrito.R;

import java.util.ArrayList;

import app.checkout.BlogViewListener;
import app.handlers.ShowcaseWebClient;
import app.ui.FullscreenWebChromeClient;

/**
 * A page of the shop's web site (extra "url") in a WebView, with back and forward buttons that
 * show once the page can move; extra "forceNativeRouting" routes store links to native screens
 * even when the setting is off.
 */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public ProgressBar progressBar;
    public boolean forceNativeRouting;
    /** Links already routed natively once; they load in the WebView when met again. */
    public ArrayList<String> handledUrls = new ArrayList<>();
    public WebView webView;
    public ImageView backButton;
    public ImageView forwardButton;
    public View contentLayout;
    public View navigationLayout;
    public FullscreenWebChromeClient chromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_showcase_url);
        contentLayout = findViewById(R.id.showcase_url_content);
        progressBar = findViewById(R.id.showcase_url_progress);
        webView = findViewById(R.id.showcase_url_web_view);
        backButton = findViewById(R.id.showcase_url_back);
        forwardButton = findViewById(R.id.showcase_url_forward);
        navigationLayout = findViewById(R.id.showcase_url_navigation);
        forceNativeRouting = getIntent().getBooleanExtra("forceNativeRouting", false);
        backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        forwardButton.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new ShowcaseWebClient(this));
        chromeClient = new FullscreenWebChromeClient(this, contentLayout, findViewById(R.id.showcase_url_fullscreen));
        chromeClient.listener = new BlogViewListener(this);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** The file chooser's answer (request 100) goes to the page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && chromeClient.filePathCallback != null) {
            chromeClient.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            chromeClient.filePathCallback = null;
        }
    }

    /** The page can move back or forward: the navigation bar shows. */
    public void onNavigationAvailable() {
        navigationLayout.setVisibility(View.VISIBLE);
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
