/*
 * Dismisses the owner's dialog, then runs the action through a CallbackTask posted 500 ms later on
 * the handler that MiscUtils.dismissAndCreateHandler returns.
 */
package app.ui;

import android.view.View;

import app.handlers.MiscUtils;

public final class DelayedClickListener implements View.OnClickListener {
    public final DialogHelper owner;
    public final Runnable action;

    public DelayedClickListener(DialogHelper owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        MiscUtils.dismissAndCreateHandler(this.owner.alertBuilder.dialog)
                .postDelayed(new tasks.CallbackTask(this.action, 5), 500L);
    }
}
