package com.belrito.base.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.ObservableWebView;

import java.util.ArrayList;

import app.async.ScrollVisibilityListener;
import app.callbacks.UrlBackOrShareClickListener;
import app.callbacks.CustomWebViewClient;
import app.callbacks.FullscreenToggleListener;
import app.callbacks.UrlProductVariantTask;
import app.ui.FullscreenWebChromeClient;

/**
 * A page of the shop's web site (argument "url") as a tab: a WebView with a bottom bar of back
 * and forward buttons that shows once the page can move.
 */
public class CommonUrlFragment extends Fragment {
    /** Links already routed natively once; they load in the WebView when met again. */
    public ArrayList<String> handledUrls = new ArrayList<>();
    public ObservableWebView webView;
    public ImageView backButton;
    public ImageView forwardButton;
    public ProgressBar progressBar;
    public View contentLayout;
    public View bottomBar;
    public boolean bottomBarHidden;
    public long animationDuration = 300;
    public FullscreenWebChromeClient chromeClient;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_url, container, false);
        contentLayout = view.findViewById(R.id.url_content);
        webView = view.findViewById(R.id.url_web_view);
        progressBar = view.findViewById(R.id.url_progress);
        bottomBar = view.findViewById(R.id.url_bottom_bar);
        backButton = view.findViewById(R.id.url_back);
        forwardButton = view.findViewById(R.id.url_forward);
        backButton.setOnClickListener(new UrlBackOrShareClickListener(this, 0));
        forwardButton.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new WebBridge(this), "Android");
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setOnScrollChangedCallback(new ScrollVisibilityListener(this));
        chromeClient = new FullscreenWebChromeClient(this, contentLayout, view.findViewById(R.id.url_fullscreen));
        chromeClient.listener = new FullscreenToggleListener(this);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(requireArguments().getString("url"));
        return view;
    }

    /** The file chooser's answer (request 100) goes to the page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && chromeClient.filePathCallback != null) {
            chromeClient.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            chromeClient.filePathCallback = null;
        }
    }

    /** The context, or the application's once the fragment is detached. */
    public Context getSafeContext() {
        Context context = getContext();
        return context != null ? context : BelritoApplication.instance;
    }

    /** The page can move back or forward: the bottom bar shows. */
    public void showNavigation() {
        showBottomBar();
    }

    public void showBottomBar() {
        bottomBarHidden = false;
        bottomBar.setVisibility(View.VISIBLE);
    }

    /** What the page's scripts reach as "Android". */
    public static class WebBridge {
        public final CommonUrlFragment page;

        public WebBridge(CommonUrlFragment page) {
            this.page = page;
        }

        /** The page's "open product" (a product id and a variant id): fetched, then its screen. */
        @JavascriptInterface
        public void openProduct(String productId, String variantId) {
            page.requireActivity().runOnUiThread(new UrlProductVariantTask(this, productId, variantId));
        }
    }
}
