package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belrito.R;

import java.util.ArrayList;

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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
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
