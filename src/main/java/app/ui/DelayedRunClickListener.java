/*
 * On each click the host dialog is dismissed through MiscUtils. The returned Handler then posts a
 * CallbackTask around the stored action to run 500 ms later.
 */
package app.ui;

import android.view.View;

import app.handlers.MiscUtils;
import tasks.CallbackTask;

public final class DelayedRunClickListener
    implements View.OnClickListener {
  public final DialogHelper host;
  public final Runnable action;

  public DelayedRunClickListener(DialogHelper dialogHelper,
                                 Runnable delayedAction) {
    host = dialogHelper;
    action = delayedAction;
  }

  @Override
  public final void onClick(View v) {
    MiscUtils.dismissAndCreateHandler(host.alertBuilder.dialog)
             .postDelayed(new CallbackTask(action, 5), 500);
  }
}
