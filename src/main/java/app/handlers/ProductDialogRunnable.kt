package app.handlers

import android.app.AlertDialog
import app.ui.OrderReviewPrefs
import com.belrito.base.activity.BaseProductDetailActivity

/**
 * The end of the fetch of a product that a link on the product page named by its handle: the
 * loading dialog closes and, when the fetch succeeded, the stored product opens.
 */
class ProductDialogRunnable(
    val dialog: AlertDialog,
    val success: Boolean,
    val productHandle: String?,
    val activity: BaseProductDetailActivity,
    val productTitle: String?,
    val requestCode: Int
) : Runnable {

    override fun run() {
        dialog.dismiss()
        if (success) {
            activity.openProduct(OrderReviewPrefs.getProductByHandle(io.realm.Realm.getDefaultInstance(), productHandle))
        }
    }
}
