/*
 * On click, hands the host dialog to MiscUtils.dismissAndCreateHandler and posts a CallbackTask
 * that wraps the action on the returned handler, to run 500 ms later.
 */
package app.ui;

import android.view.View;

import app.handlers.MiscUtils;

public final class DelayedRunnableListener implements View.OnClickListener {
    public final DialogHelper host;
    public final Runnable action;

    public DelayedRunnableListener(DialogHelper host, Runnable action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        MiscUtils.dismissAndCreateHandler(host.alertBuilder.dialog)
                .postDelayed(new tasks.CallbackTask(action, 5), 500);
    }
}
