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
        // The action runs 500 ms after the click, on the handler obtained for the owner's dialog,
        // not during the click.
        MiscUtils.handlerFor(this.owner.dialogBuilder.dialog)
                .postDelayed(new com.appsflyer.internal.b_2(this.action, 1), 500L);
    }
}
