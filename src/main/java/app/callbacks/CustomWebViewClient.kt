/*
 * Routes WebView navigation for a store page fragment: store links can be opened as native
 * screens, and other links leave the app. Native routing runs only when the Realm settings turn on
 * native URL handling. shouldOverrideUrlLoading decides on clicked links. onPageStarted repeats
 * the routing for pages that start loading anyway, and both read fragment.handledUrls. When a page
 * does load, onPageStarted tints the back and forward buttons and shows the progress bar, and
 * onPageFinished hides the bar again.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import app.handlers.BundleFactory
import app.handlers.StringUrlUtils
import app.resources.Colors
import app.ui.AppNavigationUtils
import app.ui.OrderReviewPrefs
import app.ui.WebViewRouter as UrlRouter
import com.appsflyer.internal.ScreenStarter
import com.belrito.base.fragment.CommonUrlFragment
import io.realm.Realm

open class CustomWebViewClient(val fragment: CommonUrlFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {

        // Only http and https URLs can be handled in the app. Play Store and Google Maps links
        // count as external, and so do other schemes such as tel: or mailto:.
        if (URLUtil.isNetworkUrl(request.url.toString()) && !request.url.toString()
                .startsWith("https://play.google.com/") && !request.url.toString()
                .startsWith("https://maps.app.goo") && !request.url.toString()
                .startsWith("https://goo.gl/maps") && !request.url.toString()
                .startsWith("https://maps.google.com")
        ) {
            if (OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isNativeUrlHandlingEnabled()) {
                // This check must stay ahead of the plain /cart check, which would also match
                // /cart/add. Returning true cancels the add-to-cart load without opening anything.
                if (BundleFactory.urlContains(request, "/cart/add")) {
                    return true
                } else if (AppNavigationUtils.uriContainsSegment(request.url, "products") && !StringUrlUtils.isUrlInList(
                        request,
                        fragment.handledUrls
                    )
                ) {
                    // A products URL already in handledUrls skips this branch and continues down
                    // the chain, normally ending at super so the WebView loads it. The router gets
                    // the last path segment, so /products/red-shirt gives red-shirt, together with
                    // handledUrls and the WebView.
                    UrlRouter.openProduct(
                        fragment.getActivity(),
                        request.url.lastPathSegment,
                        request.url.toString(),
                        fragment.handledUrls,
                        fragment.webView,
                        false
                    )
                    return true
                } else if (AppNavigationUtils.uriContainsSegment(request.url, "collections") && !StringUrlUtils.isUrlInList(
                        request,
                        fragment.handledUrls
                    )
                ) {
                    UrlRouter.openCollection(
                        fragment.getActivity(),
                        request.url.lastPathSegment,
                        request.url.toString(),
                        fragment.handledUrls,
                        fragment.webView,
                        false
                    )

                    return true
                } else if (BundleFactory.urlContains(request, "/account/login")) {
                    UrlRouter.openLogin(fragment)
                    return true
                } else if (BundleFactory.urlContains(request, "/account/register")) {
                    UrlRouter.openRegister(fragment)
                    return true
                } else if (BundleFactory.urlContains(request, "/cart")) {
                    // Any remaining URL containing /cart opens the native basket screen instead of
                    // the web cart.
                    ScreenStarter.startScreen(
                        fragment.getSafeContext(),
                        AppNavigationUtils.getActivityClass(
                            "basket",
                            false
                        )
                    )
                    return true
                } else if (BundleFactory.urlContains(request, "/blogs")) {
                    AppNavigationUtils.openBlog(request.url, fragment.getSafeContext(), false)
                    return true
                }
            }
            // Reached when native handling is off or no route matched; the default lets the
            // WebView load the URL.
            return super.shouldOverrideUrlLoading(view, request)
        } else {
            // Links outside the store open in an external app
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(request.url)
                // Errors such as no app being able to view the URI are swallowed. True is returned
                // either way, so the WebView never loads these links.
                fragment.startActivity(intent)
            } catch (e: Exception) {
            }
            return true
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {

        // The same routing runs here with plain substring checks, in a different order: login,
        // register and cart come before products. There is no /cart/add exception, so a page
        // starting at /cart/add opens the basket. Each early return skips super, the button
        // tinting and the progress bar.
        if (OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isNativeUrlHandlingEnabled()) {
            if (url.contains("/account/login")) {
                UrlRouter.openLogin(fragment)
                return
            }
            if (url.contains("/account/register")) {
                UrlRouter.openRegister(fragment)
                return
            }
            if (url.contains("/cart")) {
                ScreenStarter.startScreen(
                    fragment.getSafeContext(),
                    AppNavigationUtils.getActivityClass(
                        "basket",
                        false
                    )
                )
                return
            }
           // Here handledUrls is checked with an exact string match on the URL.
           if (AppNavigationUtils.uriContainsSegment(Uri.parse(url), "products") && !fragment.handledUrls
                    .contains(url)
            ) {
                UrlRouter.openProduct(
                    fragment.getActivity(), Uri.parse(url).lastPathSegment,
                    url,
                    fragment.handledUrls, fragment.webView, false
                )
                return
            } else if (AppNavigationUtils.uriContainsSegment(Uri.parse(url), "collections") && !fragment.handledUrls
                    .contains(url)
            ) {
                UrlRouter.openCollection(
                    fragment.getActivity(), Uri.parse(url).lastPathSegment,
                    url,
                    fragment.handledUrls, fragment.webView, false
                )
                return
            } else if (url.contains("/blogs")) {
                AppNavigationUtils.openBlog(Uri.parse(url), fragment.getSafeContext(), false)
                return
            }
        }
        super.onPageStarted(view,url,favicon)
        // Tint the back and forward buttons by whether navigation is possible
        if (fragment.webView.canGoBack()) {
            fragment.showNavigation()
            fragment.backButton.setColorFilter(ContextCompat.getColor(fragment.getContext()!!, Colors.color_26), PorterDuff.Mode.SRC_IN)
        } else {
            fragment.backButton.setColorFilter(ContextCompat.getColor(fragment.getContext()!!, Colors.base_selected), PorterDuff.Mode.SRC_IN)
        }
        if (fragment.webView.canGoForward()) {
            fragment.showNavigation()
            fragment.forwardButton.setColorFilter(ContextCompat.getColor(fragment.getContext()!!, Colors.color_26), PorterDuff.Mode.SRC_IN)
        } else {
            fragment.forwardButton.setColorFilter(ContextCompat.getColor(fragment.getContext()!!, Colors.base_selected), PorterDuff.Mode.SRC_IN)
        }
        // Hidden again in onPageFinished, so the bar is visible only while a page is loading.
        fragment.progressBar.setVisibility(View.VISIBLE)

    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        fragment.progressBar.setVisibility(View.GONE)
    }

}
