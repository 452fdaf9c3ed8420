/*
 * Carries the dialog, product handle, title and request code from a BooleanCallback completion
 * into a ProductDialogRunnable, which gets the success flag along with them.
 */
package app.handlers

import android.app.AlertDialog
import app.ui.BooleanCallback
import com.belrito.base.activity.BaseProductDetailActivity

class ProductDialogCallback(
    val activity: BaseProductDetailActivity,
    val dialog: AlertDialog,
    val productHandle: String?,
    val productTitle: String?,
    val requestCode: Int
) : BooleanCallback {

    override fun onComplete(success: Boolean) {
        // Hands the result over to the UI thread
        activity.runOnUiThread(
            ProductDialogRunnable(
                dialog,
                success,
                productHandle,
                activity,
                productTitle,
                requestCode
            )
        )
    }
}
