/*
 * Drives a showcase URL screen's web view, keeping the progress bar and back/forward tints in step
 * with page loads and turning store links into native screens. Routing runs when the stored
 * native-routing setting is on or the activity sets forceNativeRouting. Links are caught in
 * shouldOverrideUrlLoading, which cancels the load, and again in onPageStarted for pages that
 * begin loading anyway; there, login, register and basket also finish this screen. Product and
 * collection URLs already in the activity's handledUrls list are left to the web view.
 */
package app.handlers

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Nullable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.R
import app.ui.AppNavigationUtils
import app.ui.OrderReviewPrefs
import app.ui.WebViewRouter
import com.belrito.base.activity.CommonShowcaseUrlActivity

open class ShowcaseWebClient(val activity: CommonShowcaseUrlActivity) : WebViewClient() {

    override fun onLoadResource(view: WebView, url: String) {

        super.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView, url: String) {

        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Hides the bar that onPageStarted shows; progressBar must be set, as !! throws on null.
        activity.progressBar!!.setVisibility(View.GONE)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // One app needs the camera on this page
        if (OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance()).getAppId() == "YOUR_APP_ID" && url.contains("create-your-lip-product") && activity!!.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 100)
        }

        val realm = io.realm.Realm.getDefaultInstance()
        // Settings must be non-null. Each match below returns early, skipping super.onPageStarted
        // and the button and progress updates.
        if (OrderReviewPrefs.getSettings(realm).isNativeRoutingEnabled()!! || activity!!.forceNativeRouting) {
            if (url.contains("/account/login")) {
                WebViewRouter.openLogin(activity!!)
                // Here the page has already begun loading in this activity, so it is finished
                // after the native screen opens.
                activity!!.finish()
                return
            }
            if (url.contains("/account/register")) {
                WebViewRouter.openRegister(activity!!)
                activity!!.finish()
                return
            }
            if (url.contains("/cart")) {
                activity!!.startActivity(Intent(activity, AppNavigationUtils.getActivityClass("basket", false)))
                activity!!.finish()
                return
            }
            // A URL already in handledUrls skips this branch and loads normally; otherwise the
            // last path segment is the handle, and the URL and list go to WebViewRouter.
            if (AppNavigationUtils.matchesPath(Uri.parse(url), "products") && !activity!!.handledUrls.contains(url)) {
                val productHandle = Uri.parse(url).lastPathSegment
                WebViewRouter.openProduct(activity, productHandle, url, activity!!.handledUrls, activity!!.webView, true)
                return
            }
            if (AppNavigationUtils.matchesPath(Uri.parse(url), "collections") && !activity!!.handledUrls.contains(url)) {
                val collectionHandle = Uri.parse(url).lastPathSegment
                WebViewRouter.openCollection(activity, collectionHandle, url, activity!!.handledUrls, activity!!.webView, true)
                return
            }
            if (url.contains("/blogs")) {
                AppNavigationUtils.openBlog(Uri.parse(url), activity, true)
                return
            }
        }

        super.onPageStarted(view, url, favicon)
        // A direction that is available gets color_26 and triggers onNavigationAvailable, and one
        // that is not gets base_selected; with both available, onNavigationAvailable runs twice.
        if (activity!!.webView.canGoBack()) {
            activity!!.onNavigationAvailable()
            activity!!.backButton!!.setColorFilter(
                ContextCompat.getColor(activity, R.color
                    .color_26), PorterDuff.Mode.SRC_IN
            )
        } else {
            activity!!.backButton!!.setColorFilter(
                ContextCompat.getColor(activity, R.color
                    .base_selected), PorterDuff.Mode.SRC_IN
            )
        }
        if (activity!!.webView.canGoForward()) {
            activity!!.onNavigationAvailable()
            activity!!.forwardButton!!.setColorFilter(
                ContextCompat.getColor(activity, R.color
                    .color_26), PorterDuff.Mode.SRC_IN
            )
        } else {
            activity!!.forwardButton!!.setColorFilter(
                ContextCompat.getColor(activity, R.color
                    .base_selected), PorterDuff.Mode.SRC_IN
            )
        }
        // Shown on every unrouted page start; onPageFinished hides it.
        activity!!.progressBar!!.setVisibility(View.VISIBLE)
    }


    @Nullable
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Non-web links and store/map links open in an external app
        if (!URLUtil.isNetworkUrl(request.url.toString()) || request.url.toString().startsWith("https://play.google.com/") || request.url.toString().startsWith("https://maps.app.goo") || request.url.toString().startsWith("https://goo.gl/maps") || request.url.toString().startsWith("https://maps.google.com")) {
            val url = request.url
            try {
                val testIntent = Intent(Intent.ACTION_VIEW)
                testIntent.data = url
                activity.startActivity(testIntent)
            } catch (ex: Exception) {
            }

            return true
        }

        val realm = io.realm.Realm.getDefaultInstance()
        if (OrderReviewPrefs.getSettings(realm).isNativeRoutingEnabled()!! || activity!!.forceNativeRouting) {
            // An add-to-cart link is cancelled outright, with nothing opened.
            if (BundleFactory.urlContains(request, "/cart/add")) {
                return true
            }
            // Only products and collections not yet in handledUrls are routed, with the last path
            // segment as the handle.
            if (AppNavigationUtils.matchesPath(request.url, "products") && !StringUrlUtils.isUrlInList(request, activity!!.handledUrls)) {
                val productHandle = request.url.lastPathSegment
                WebViewRouter.openProduct(activity, productHandle, request.url.toString(), activity!!.handledUrls, activity!!.webView, false)
                return true
            }
            if (AppNavigationUtils.matchesPath(request.url, "collections") && !StringUrlUtils.isUrlInList(request, activity!!.handledUrls)) {
                val collectionHandle = request.url.lastPathSegment
                WebViewRouter.openCollection(activity, collectionHandle, request.url.toString(), activity!!.handledUrls, activity!!.webView, false)
                return true
            }
            // These routes do not finish the activity, unlike their counterparts in onPageStarted.
            if (BundleFactory.urlContains(request, "/account/login")) {
                WebViewRouter.openLogin(activity!!)
                return true
            }
            if (BundleFactory.urlContains(request, "/account/register")) {
                WebViewRouter.openRegister(activity!!)
                return true
            }
            if (BundleFactory.urlContains(request, "/cart")) {
                activity!!.startActivity(Intent(activity, AppNavigationUtils.getActivityClass("basket", false)))
                return true
            }
            if (BundleFactory.urlContains(request, "/blogs")) {
                AppNavigationUtils.openBlog(request.url, activity, false)
                return true
            }
        }

        // With routing off or no match, the default result false lets the web view load the URL
        // itself.
        return super.shouldOverrideUrlLoading(view, request)
    }


}
