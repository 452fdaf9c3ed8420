/*
 * Runs one of four actions chosen by kind, casting first and second to the types each action
 * needs. Kind 0 sends an accumulator's events for an access-token and app-id pair through
 * AppEventSender, guarded by CrashShield. Kind 1 sets up the current thread's priority and
 * optional StrictMode policy, then runs a wrapped runnable on that thread. Kind 2 shows a
 * no-internet alert for a shipping fragment. Any other kind posts an activity callback for 500 ms
 * later.
 */
package app.task

import android.app.AlertDialog
import android.os.Handler
import android.os.StrictMode
import com.facebook.appevents.AccessTokenAppIdPair
import app.callbacks.ErrorOrCurrencyRunnable as ActivityCallbackRunnable
import app.callbacks.RichTextRunnable as FragmentCallbackRunnable
import com.belrito.base.fragment.BaseFragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.theme5.activity.Theme5MainTabbarActivity
import concurrency.ThreadSettings
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.ui.DialogHelper
import java.util.Objects

class TaskRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
            val accessTokenAppIdPair = first as AccessTokenAppIdPair
            val appEventAccumulator = second as AppEventAccumulator
            // Skips sending entirely while CrashShield marks AppEventQueue as crashing.
            if (CrashShield.isObjectCrashing(
                    AppEventQueue::class.java
                )
            ) {
                return
            }

                try {
                    AppEventSender.send(
                        accessTokenAppIdPair,
                        appEventAccumulator,
                    )
                } catch (t: Throwable) {
                    // Send failures are reported to CrashShield rather than thrown out of run.
                    CrashShield.handleThrowable(t, AppEventQueue::class.java);
                }
            }
            1 -> {
            val threadSettings = first as ThreadSettings
            val runnable = second as Runnable
            // This affects only the calling thread, so the wrapped runnable below runs at that
            // priority, and the setting remains on the thread after run returns.
            android.os.Process.setThreadPriority(threadSettings.priority)
            val policy: StrictMode.ThreadPolicy? = threadSettings.threadPolicy
            // A null policy leaves whatever StrictMode policy the thread already has.
            if (policy != null) {
                StrictMode.setThreadPolicy(policy)
            }

            runnable.run()
            }
            2 -> {
            val baseFragment: BaseFragment = first as CommonShippingFragment
            val errorMsg = second as String
            // The confirmation runnable is built from the same fragment and message, and
            // DialogHelper decides when it runs.
            val confirmationRunnable =
                FragmentCallbackRunnable(baseFragment, errorMsg, 0)
            val alertHelper: DialogHelper =
                DialogHelper(
                    baseFragment.hostContext,
                )
            alertHelper.showNoInternetAlert(
                confirmationRunnable,
                true,
                null,
            )
            }
            else -> {
            val activity = first as Theme5MainTabbarActivity
            val dialog = second as AlertDialog
            Objects.requireNonNull(activity)
            val runnable = ActivityCallbackRunnable(activity, dialog, 1)
            // Handler() uses the current thread's Looper, so this branch needs a Looper thread,
            // and the callback runs there after 500 ms.
            Handler().postDelayed(runnable, 500)
            }
        }
    }
}
