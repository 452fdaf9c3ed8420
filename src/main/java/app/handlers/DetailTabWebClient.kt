/*
 * Decides, for each link tapped in a product detail tab's web view, whether the app handles it
 * itself instead of letting the web view load it. With native routing on in the Realm-stored
 * settings, store paths become native screens. Cached products and collections open at once, while
 * uncached ones are fetched with progress shown. Blog, login, register and basket links go to
 * their screens, and any other link goes to an external viewer. With routing off, the outcome
 * depends only on startUrl.
 */
package app.handlers

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.callbacks.CollectionSyncCallback
import app.checkout.CollectionSyncTask
import app.checkout.AppInitializer
import app.ui.AppNavigationUtils
import app.ui.OrderReviewPrefs
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.activity.DetailTabDescriptionActivity

/**
 * startUrl is read only in the routing-off branch, where it is compared with the literal "url".
 */
class DetailTabWebClient(val activity: DetailTabDescriptionActivity, val startUrl: String) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Store links are routed natively, everything else opens in an external app
        var realm = io.realm.Realm.getDefaultInstance()

        // The setting must be non-null, since !! throws otherwise. Branches are tested in order
        // and the first match wins, each returning true so the web view does not load the link.
        if (OrderReviewPrefs.getSettings(realm).isNativeRoutingEnabled()!!) {
            // Plain substring tests, so order matters: a URL ending in /cart/add?id=5 is caught
            // here and dropped, while one ending in /cart reaches the basket branch below.
            if (request!!.url.toString().contains("/cart/add")) {
                return true
            } else if (AppNavigationUtils.matchesPath(request.url, "products")) {
                // The handle is the final path segment, e.g. red-scarf for path
                // /products/red-scarf; a null or empty handle opens nothing but still consumes the
                // link.
                val extractedProductHandle = request.url.lastPathSegment
                if (!TextUtils.isEmpty(extractedProductHandle)) {
                    realm = io.realm.Realm.getDefaultInstance()
                    val productInfo = OrderReviewPrefs.getProductByHandle(realm, extractedProductHandle!!)
                    if (productInfo == null) {
                        // Not cached yet: show progress and fetch it
                        activity.getProgressView().visibility = View.VISIBLE
                        // The fetch result goes to ProductSyncCallback with the activity and
                        // handle; nothing in this method hides the progress view again.
                        AppInitializer.fetchProductByHandle(extractedProductHandle, ProductSyncCallback(activity, extractedProductHandle, 0))
                    } else {
                        activity.openProduct(productInfo)
                    }
                }
                return true
            } else if (AppNavigationUtils.matchesPath(request.url, "collections")) {
                val extractedHandle = request.url.lastPathSegment
                if (!TextUtils.isEmpty(extractedHandle)) {
                    realm = io.realm.Realm.getDefaultInstance()
                    val collectionInfo = OrderReviewPrefs.getCollectionByHandle(realm, extractedHandle!!)
                    if (collectionInfo == null) {
                        // Not cached yet: show progress and fetch it
                        activity.getProgressView().visibility = View.VISIBLE
                        CollectionSyncTask.fetchCollection(extractedHandle, CollectionSyncCallback(activity, extractedHandle))
                    } else {
                        // A cached collection opens the category screen with its category ID under
                        // the categoryId extra.
                        val collectionId = collectionInfo.getCategoryID()
                        val collectionRedirect = Intent(activity, CommonCategoryActivity::class.java)
                        collectionRedirect.putExtra("categoryId", collectionId)
                        activity.startActivity(collectionRedirect)
                    }
                }
                return true
            } else if (request.url.toString().contains("/blogs")) {
                AppNavigationUtils.openBlog(request.url, activity, false)
                return true
            } else if (request.url.toString().contains("/account/login")) {
                val login = Intent(activity.getContext(), CommonLoginActivity::class.java)
                login.putExtra("from", "loyalty")
                // Login and sign-up start for a result with request codes 600 and 500, so the
                // activity's result handling can tell which flow returned.
                activity.startActivityForResult(login, 600)
                return true
            } else if (request.url.toString().contains("/account/register")) {
                val signUp = Intent(activity.getContext(), CommonSignUpActivity::class.java)
                signUp.putExtra("from", "loyalty")
                activity.startActivityForResult(signUp, 500)
                return true
            } else if (request.url.toString().contains("/cart")) {
                com.appsflyer.internal.ScreenStarter.startScreen(
                    activity.getContext(),
                    AppNavigationUtils.getActivityClass(
                        "basket",
                        false
                    )
                )
                return true
            } else {
                val url = request.url
                // If no app can start for ACTION_VIEW, the exception is ignored and the link is
                // still consumed.
                try {
                    val openBrowser = Intent(Intent.ACTION_VIEW)
                    openBrowser.data = url
                    activity.startActivity(openBrowser)
                } catch (e: Exception) {
                }
                return true
            }
        } else {
            if ("url" != startUrl) {
                val url = request!!.url
                try {
                    val openBrowser = Intent(Intent.ACTION_VIEW)
                    openBrowser.data = url
                    activity.startActivity(openBrowser)
                } catch (e: Exception) {
                }
            }
        }
        // True stops the web view from loading the link; when startUrl equals "url" this is false
        // and the web view loads it itself.
        return ("url" != startUrl)
    }
}
