/*
 * A click dismisses the dialog held by host.alertBuilder. The Handler returned by
 * MiscUtils.dismissAndCreateHandler then runs the action, inside a CallbackTask, after a 500 ms
 * delay.
 */
package app.ui;

import android.view.View;

import app.handlers.MiscUtils;

public final class DelayedPostClickListener
    implements View.OnClickListener {
  public final DialogHelper host;
  public final Runnable action;

  public DelayedPostClickListener(DialogHelper dialogHelper,
                                  Runnable delayedAction) {
    host = dialogHelper;
    action = delayedAction;
  }

  @Override
  public final void onClick(View v) {
    MiscUtils.dismissAndCreateHandler(host.alertBuilder.dialog)
             .postDelayed(new tasks.CallbackTask(action, 5), 500);
  }
}
