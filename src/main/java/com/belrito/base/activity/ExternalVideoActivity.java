/*
 * Plays a video hosted elsewhere by loading the page from the "url" extra into a web view with
 * JavaScript enabled. The close button calls onBackPressed.
 */
package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belrito.R;

/** A product video hosted elsewhere (extra "url", its embed page) in a web view. */
public class ExternalVideoActivity extends BelritoBaseActivity {
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_video);
        webView = findViewById(R.id.external_video_web_view);
        findViewById(R.id.external_video_close).setOnClickListener(v -> onBackPressed());
        webView.getSettings().setJavaScriptEnabled(true);
        // A default WebChromeClient is set; no WebViewClient is set.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
