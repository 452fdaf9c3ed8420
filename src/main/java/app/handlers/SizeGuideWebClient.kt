/*
 * Routes links from the size guide's web view and shows a dialog while pages load: shown at each
 * page start, dismissed when a page finishes. When the stored native-routing setting is on, login,
 * register, basket, product and collection URLs, plus blog links on tap, become native screens
 * instead of loads. Unlike ShowcaseWebClient there is no force flag, and routes get the web view
 * passed to the constructor rather than the callback's view.
 */
package app.handlers

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.AppNavigationUtils
import app.ui.OrderReviewPrefs
import app.ui.WebViewRouter
import com.belrito.base.activity.SizeGuideActivity
import com.belrito.base.view.ObservableWebView

open class SizeGuideWebClient(
    val activity: SizeGuideActivity,
    val dialog: AlertDialog,
    val webView: ObservableWebView
) : WebViewClient() {
    
    override fun onPageFinished(view: WebView, url: String) {
        // Only this method dismisses the dialog that onPageStarted shows.
        dialog.dismiss()

        super.onPageFinished(view, url)
    }
    
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Shown before any routing check, so it is already up when a route below returns early.
        // The settings value must be non-null for !!.
        dialog.show()
        var realm = io.realm.Realm.getDefaultInstance()
        if (OrderReviewPrefs.getSettings(realm).isNativeRoutingEnabled()!!) {
            if (url.contains("/account/login")) {
                WebViewRouter.openLogin(activity)
                // Login and register open their screens and close this one; the basket below opens
                // without finishing.
                activity.finish()
                return
            }
            if (url.contains("/account/register")) {
                WebViewRouter.openRegister(activity)
                activity.finish()
                return
            }
            if (url.contains("/cart")) {
                com.appsflyer.internal.ScreenStarter.startScreen(
                    activity.getContext(),
                    AppNavigationUtils.getActivityClass(
                        "basket",
                        false
                    )
                )
                return
            }
            // Product and collection URLs already in handledUrls skip routing and load normally;
            // others are routed with the last path segment as handle.
            if (AppNavigationUtils.matchesPath(Uri.parse(url), "products") && !activity.handledUrls.contains(url)) {
                val productHandle = Uri.parse(url).lastPathSegment
                WebViewRouter.openProduct(activity, productHandle, url, activity.handledUrls, webView, false)
                return
            }
            if (AppNavigationUtils.matchesPath(Uri.parse(url), "collections") && !activity.handledUrls.contains(url)) {
                val collectionHandle = Uri.parse(url).lastPathSegment
                WebViewRouter.openCollection(activity, collectionHandle, url, activity.handledUrls, webView, false)
                return
            }
        }
        super.onPageStarted(view, url, favicon)
    }
    
    /**
     * Same order as onPageStarted with blogs added. A route returns true to cancel the load, and
     * add-to-cart links are cancelled without opening anything.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val realm = io.realm.Realm.getDefaultInstance()
        if (OrderReviewPrefs.getSettings(realm).isNativeRoutingEnabled()!!) {
            if (BundleFactory.urlContains(request, "/cart/add")) {
                return true
            }
            if (AppNavigationUtils.matchesPath(request.url, "products") && !StringUrlUtils.isUrlInList(request, activity.handledUrls)) {
                val productHandle = request.url.lastPathSegment
                WebViewRouter.openProduct(activity, productHandle, request.url.toString(), activity.handledUrls, webView, false)
                return true
            }
            if (AppNavigationUtils.matchesPath(request.url, "collections") && !StringUrlUtils.isUrlInList(request, activity.handledUrls)) {
                val collectionHandle = request.url.lastPathSegment
                WebViewRouter.openCollection(activity, collectionHandle, request.url.toString(), activity.handledUrls, webView, false)
                return true
            }
            if (BundleFactory.urlContains(request, "/account/login")) {
                WebViewRouter.openLogin(activity)
                return true
            }
            if (BundleFactory.urlContains(request, "/account/register")) {
                WebViewRouter.openRegister(activity)
                return true
            }
            if (BundleFactory.urlContains(request, "/cart")) {
                com.appsflyer.internal.ScreenStarter.startScreen(
                    activity.getContext(),
                    AppNavigationUtils.getActivityClass(
                        "basket",
                        false
                    )
                )
                return true
            }
            if (BundleFactory.urlContains(request, "/blogs")) {
                AppNavigationUtils.openBlog(request.url, activity, false)
                return true
            }
        }
        // Without routing or a match, the default result false lets the web view load the URL.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
