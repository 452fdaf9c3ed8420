/*
 * Opens the page in the trackingUrl extra inside this screen, with JavaScript on, under a title
 * and back arrow.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrito.R;

/** A shipment's tracking page (extra "trackingUrl") in a WebView. */
public class CommonOrderTrackInfoActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_track_info);
        ((TextView) findViewById(R.id.chat_title)).setText(R.string.order_track);
        findViewById(R.id.chat_back).setOnClickListener(v -> onBackPressed());
        WebView webView = findViewById(R.id.track_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of passing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("trackingUrl"));
    }
}
