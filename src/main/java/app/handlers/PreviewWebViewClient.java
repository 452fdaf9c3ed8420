/*
 * Web view client for the preview screen. Product, order and discount links are sent to in-app
 * navigation instead of loading in the view. A loading view is shown as each page starts. When a
 * page finishes, a script call passes window.location.href to window.android.onUrlChange.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonPreviewWebViewActivity;

import app.ui.AppNavigationUtils;

public class PreviewWebViewClient extends WebViewClient {
    public final CommonPreviewWebViewActivity activity;

    public PreviewWebViewClient(CommonPreviewWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (WebRequestUtils.matches(request, "product") || WebRequestUtils.matches(request, "order") || WebRequestUtils.matches(request, "discount")) {
            AppNavigationUtils.handleLink(activity, request.getUrl().toString());
            // Returning true tells the WebView the app handled the URL, so the view does not load
            // it.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Depends on an object exposed to JavaScript as window.android that has an onUrlChange
        // method.
        view.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loadingView.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
}
