/*
 * On click, dismisses the host dialog at once, then posts a CallbackTask that wraps the action to
 * the main looper. The task runs 500 ms later, after the dialog has closed.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import tasks.CallbackTask;

public final class DismissRunnableListener implements View.OnClickListener {
    public final DialogHelper host;
    public final Runnable action;

    public DismissRunnableListener(DialogHelper host, Runnable action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        host.alertBuilder.dialog.dismiss();
        new Handler(Looper.getMainLooper()).postDelayed(new CallbackTask(action, 5), 500);
    }
}
