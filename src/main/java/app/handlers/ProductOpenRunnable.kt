/*
 * Dismisses the dialog first, then opens the product either by handle or by uri, as chosen by
 * openByHandle at construction.
 */
package app.handlers

import android.app.AlertDialog
import android.net.Uri
import app.ui.OrderReviewPrefs
import com.belrito.base.activity.BaseProductDetailActivity

class ProductOpenRunnable(
    val dialog: AlertDialog,
    val openByHandle: Boolean,
    val activity: BaseProductDetailActivity,
    val handle: String?,
    val uri: Uri
) : Runnable {

    override fun run() {
        dialog.dismiss()
        if (openByHandle) {
            // The handle is resolved through the local Realm cache, not fetched.
            val model = OrderReviewPrefs.getProductByHandle(io.realm.Realm.getDefaultInstance(), handle)
            activity.openProduct(model)
        } else {
            activity.openProductUri(uri)
        }
    }
}
