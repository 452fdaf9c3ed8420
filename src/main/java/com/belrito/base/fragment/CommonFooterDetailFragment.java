package com.belrito.base.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.belrito.R;
import com.belrito.base.view.ObservableWebView;

import app.ui.ShopLinkWebViewClient;

/**
 * The footer of the shop's web site (argument "url"): the page opens scrolled to its footer and
 * does not scroll above it (minScrollY); a link in it is routed like any shop link.
 */
public class CommonFooterDetailFragment extends Fragment {
    public static int screenIndex;
    public ObservableWebView scrollView;
    public int minScrollY;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_footer_detail, container, false);
        scrollView = view.findViewById(R.id.footer_web_view);
        scrollView.getSettings().setJavaScriptEnabled(true);
        scrollView.setWebViewClient(new ShopLinkWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                webView.evaluateJavascript("(function(){var f=document.querySelector('footer');"
                        + "return f?f.getBoundingClientRect().top+window.scrollY:0;})()", top -> {
                    minScrollY = Math.round(parseFloat(top) * getResources().getDisplayMetrics().density);
                    scrollView.scrollTo(0, minScrollY);
                });
            }
        });
        scrollView.loadUrl(requireArguments().getString("url"));
        return view;
    }

    private static float parseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
