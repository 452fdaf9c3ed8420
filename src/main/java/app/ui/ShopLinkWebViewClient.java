package app.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A shop page's web view: a tapped link goes through the app's link routing instead of loading in place. */
public class ShopLinkWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AppNavigationUtils.handleLink(view.getContext(), request.getUrl().toString());
        return true;
    }
}
