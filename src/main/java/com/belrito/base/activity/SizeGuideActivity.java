package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.view.ObservableWebView;

import java.util.ArrayList;

import app.handlers.SizeGuideWebClient;
import app.ui.AppNavigationUtils;

/** The size guide page (extra "url") in a WebView, under a loading dialog while a page loads. */
public class SizeGuideActivity extends BelritoBaseActivity {
    /** Links already routed natively once; they load in the WebView when met again. */
    public ArrayList<String> handledUrls = new ArrayList<>();
    public ObservableWebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size_guide);
        webView = findViewById(R.id.size_guide_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SizeGuideWebClient(this, AppNavigationUtils.createLoadingDialog(this), webView));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public Context getContext() {
        return this;
    }
}
