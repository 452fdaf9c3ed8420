/*
 * Posts each result, wrapped in a NotificationResultTask, to the main looper, so the fragment is
 * handled on the UI thread whichever thread calls onResult.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import app.checkout.ResultCallback
import app.handlers.NotificationResultTask
import com.belrito.base.fragment.CommonNotificationFragment

class NotificationResultCallback(val fragment: CommonNotificationFragment) : ResultCallback {
    // Callback method to handle the result
    override fun onResult(result: Boolean, vararg data: Any?) {
        Handler(Looper.getMainLooper()).post(NotificationResultTask(result, fragment, data))
    }
}
