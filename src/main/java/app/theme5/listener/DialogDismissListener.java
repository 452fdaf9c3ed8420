/*
 * Bridges a boolean completion callback to the UI thread by posting a TaskRunnable built from the
 * tab bar activity, the dialog and the constant 3.
 */
package app.theme5.listener;

import android.app.AlertDialog;

import com.belrito.theme5.activity.Theme5MainTabbarActivity;

import app.task.TaskRunnable;
import app.ui.BoolCallback;

public final class DialogDismissListener implements BoolCallback {
    public final Theme5MainTabbarActivity activity;
    public final AlertDialog dialog;

    public DialogDismissListener(Theme5MainTabbarActivity theme5MainTabbarActivity, AlertDialog alertDialog) {
        this.activity = theme5MainTabbarActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onDone(boolean success) {
        // The success flag is not read, so both outcomes post the same runnable on the UI thread.
        this.activity.runOnUiThread(new TaskRunnable(this.activity, this.dialog, 3));
    }
}
