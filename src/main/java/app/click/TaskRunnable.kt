/*
 * Runs one of two deferred tasks chosen by kind, with target and extra cast to that kind's types.
 * Kind 0 updates a login button from a result under an a_2 guard; any other kind confirms the
 * activity's dialog, posts DialogConfirmedEvent, then dismisses the dialog.
 */
package app.click

import android.app.AlertDialog
import com.belrito.theme5.activity.Theme5MainActivity
import events.DialogConfirmedEvent
import l2.a_2
import org.greenrobot.eventbus.EventBus

class TaskRunnable(val target: Any, val extra: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loginButton = target as com.facebook.login.widget.LoginButton
                val loginResult = extra as g2.s_2?
                if (!a_2.b(loginButton)) {
                    if (loginResult != null) {
                        try {
                            // i is called only when c is true and the button is visible (0 is
                            // View.VISIBLE).
                            if (loginResult.c && loginButton.getVisibility() == 0) {
                                loginButton.i(loginResult.b)
                            }
                        } catch (exc: Throwable) {
                            a_2.a(exc, loginButton)
                        }
                    }
                }
            }
            else -> {
                val listener = target as Theme5MainActivity.DialogListener
                val dialog = extra as AlertDialog
                // the listener's enclosing activity
                val activity: Theme5MainActivity = listener.`this$0`
                activity.confirmDialog()
                EventBus.getDefault().post(DialogConfirmedEvent())
                dialog.dismiss()
            }
        }
    }
}
