package com.belrito.base.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.belrito.R;

import app.callbacks.ProductVariantDialogTask;
import app.ui.ShopLinkWebViewClient;

/**
 * A page of the shop (argument "url") in a WebView whose scripts reach the app as "Android"; a
 * tapped link is routed by the app.
 */
public class CommonPageFragment extends Fragment {
    public WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_page, container, false);
        webView = view.findViewById(R.id.page_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new WebBridge(this), "Android");
        webView.setWebViewClient(new ShopLinkWebViewClient());
        webView.loadUrl(requireArguments().getString("url"));
        return view;
    }

    /** What the page's scripts reach as "Android". */
    public static class WebBridge {
        public final CommonPageFragment page;

        public WebBridge(CommonPageFragment page) {
            this.page = page;
        }

        /** The page's "open product" (a product id and a variant id): fetched, then its screen. */
        @JavascriptInterface
        public void openProduct(String productId, String variantId) {
            page.requireActivity().runOnUiThread(new ProductVariantDialogTask(this, productId, variantId));
        }
    }
}
