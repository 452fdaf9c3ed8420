/*
 * Shows a loading dialog on the bridge page's activity, then requests the product by its encoded
 * id. ProductFetchCallback gets the dialog, variant id and product id.
 */
package app.callbacks

import android.app.AlertDialog
import app.checkout.AppInitializer
import app.ui.AppNavigationUtils
import app.ui.ProductFetchCallback
import com.belrito.base.fragment.CommonUrlFragment
import fa.e_2

class UrlProductVariantTask(val fragment: CommonUrlFragment.WebBridge, val productId : String, val variantId : String) : Runnable {
    override fun run() {
        val activity = fragment.page.getActivity()
        val dialog: AlertDialog = AppNavigationUtils.createLoadingDialog(activity)
        dialog.show()
        AppInitializer.fetchProduct(e_2(AppNavigationUtils.encodeProductId(productId)), ProductFetchCallback(activity, dialog, variantId, productId, 1))
    }
}
