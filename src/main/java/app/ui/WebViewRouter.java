package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.model.ProductInfo;
import io.realm.Realm;
import model.CollectionInfo;

/**
 * Routes the shop's links met in a WebView to native screens: login, sign-up, and products or
 * collections kept on the device. A product or collection the device does not have is added to
 * handledUrls and loads in the WebView instead.
 */
public final class WebViewRouter {

    private WebViewRouter() {
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, AppNavigationUtils.getActivityClass("login", false)));
    }

    public static void openLogin(Fragment fragment) {
        openLogin(fragment.requireActivity());
    }

    public static void openRegister(Activity activity) {
        activity.startActivity(new Intent(activity, AppNavigationUtils.getActivityClass("signUp", false)));
    }

    public static void openRegister(Fragment fragment) {
        openRegister(fragment.requireActivity());
    }

    /** fromPageStart: the WebView has already started loading the link, and stops when it opens natively. */
    public static void openProduct(Activity activity, String handle, String url, ArrayList<String> handledUrls,
                                   WebView webView, boolean fromPageStart) {
        ProductInfo product = OrderReviewPrefs.getProductByHandle(Realm.getDefaultInstance(), handle);
        if (product == null) {
            loadInWebView(url, handledUrls, webView);
            return;
        }
        if (fromPageStart) {
            webView.stopLoading();
        }
        Intent intent = new Intent(activity, AppNavigationUtils.getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getId());
        activity.startActivity(intent);
    }

    public static void openCollection(Activity activity, String handle, String url, ArrayList<String> handledUrls,
                                      WebView webView, boolean fromPageStart) {
        CollectionInfo collection = OrderReviewPrefs.getCollectionByHandle(Realm.getDefaultInstance(), handle);
        if (collection == null) {
            loadInWebView(url, handledUrls, webView);
            return;
        }
        if (fromPageStart) {
            webView.stopLoading();
        }
        AppNavigationUtils.openProductList(activity, "TYPE1", collection.getCategoryID(), collection.getTitle(), null, null,
                "CATEGORY");
    }

    private static void loadInWebView(String url, ArrayList<String> handledUrls, WebView webView) {
        handledUrls.add(url);
        webView.loadUrl(url);
    }
}
