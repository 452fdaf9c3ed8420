/*
 * Runs one of four actions chosen by kind, casting first and second to the types that action
 * needs; mismatched values fail with a cast exception when run is called. Kind 0 adds an app event
 * to the shared AppEventQueue collection, then either flushes at once or makes sure a delayed
 * flush is scheduled. Kind 1 looks up app settings on the current thread and hands the result to
 * the login button's activity UI thread. Kind 2 delivers an event to the listener held as a map
 * entry key. Any other kind posts a callback and dialog for 500 ms later.
 */
package app.task

import android.app.AlertDialog
import android.os.Handler
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger as EventsLogger
import com.facebook.login.widget.LoginButton
import com.belrito.theme5.activity.Theme5MainActivity
import core.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.click.TaskRunnable as DispatchRunnable
import events.ListenerCallback
import events.ListenerEvent
import app.ui.BoolCallback
import java.util.Objects
import java.util.concurrent.TimeUnit

class SwitchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
            val accessTokenAppIdPair = first as AccessTokenAppIdPair
            val event = second as AppEvent
            // When CrashShield has marked AppEventQueue as crashing, the event is dropped without
            // queuing.
            if (CrashShield.isObjectCrashing(AppEventQueue::class.java)) {
                return
            }

                try {
                    val collection = AppEventQueue.eventCollection
                    // The lookup and the add happen under the collection's lock, so they form one
                    // step relative to other code locking the same object; a null accumulator
                    // drops the event silently.
                    synchronized(collection) {
                        val accumulator =
                            collection
                                .accumulatorFor(
                                    accessTokenAppIdPair,
                                )
                        accumulator?.add(event)
                    }
                    // In EXPLICIT_ONLY mode the size threshold is skipped and only the timer path
                    // below applies.
                    if (AppEventsSettings.Companion.flushBehavior()
                        !== EventsLogger.FlushBehavior.EXPLICIT_ONLY
                    ) {
                        // For example, once the collection holds 101 events this flushes with
                        // EVENT_THRESHOLD and returns, so no timer is scheduled on that call.
                        if (AppEventQueue.eventCollection.size() > 100) {
                            AppEventQueue.flush(FlushReason.EVENT_THRESHOLD);
                            return;
                        }
                    }
                    // A single flush is scheduled 15 seconds ahead only if none is pending, so
                    // later events within that window share it.
                    if (AppEventQueue.flushTimer == null) {
                        AppEventQueue.flushTimer = AppEventQueue.scheduler
                            .schedule(
                                AppEventQueue.flushRunnable,
                                15,
                                TimeUnit.SECONDS
                            )
                    }
                } catch (t: Throwable) {
                    // Any throwable is reported to CrashShield against AppEventQueue instead of
                    // escaping run.
                    CrashShield.handleThrowable(t, AppEventQueue::class.java);
                }
            }
            1 -> {
            val applicationId = first as String
            val loginButton = second as LoginButton
            val appSettings = FetchedAppSettingsManager.queryAppSettings(
                applicationId,
                false,
            )
            // The settings lookup has already finished on this thread, and only the button update
            // is sent to the UI thread.
            loginButton.activity.runOnUiThread(DispatchRunnable(loginButton, appSettings, 0))
            }
            2 -> {
            // Only the entry's key is used as the listener, and its value is ignored.
            val entry = first as Map.Entry<*, *>
            val event = second as ListenerEvent
            (entry.key as ListenerCallback).dispatch(event)
            }
            else -> {
            val callback: BoolCallback = first as Theme5MainActivity.DialogResultCallback
            val dialog: AlertDialog = second as AlertDialog
            Objects.requireNonNull(callback)
            val runnable = DispatchRunnable(callback, dialog, 1)
            // Handler() binds to the current thread's Looper, so this branch must run on a thread
            // that has one.
            Handler().postDelayed(runnable, 500)
            }
        }
    }
}
