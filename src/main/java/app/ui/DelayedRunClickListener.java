package app.ui;

import android.view.View;

import app.handlers.MiscUtils;
import tasks.CallbackTask;

/**
 * Dismisses the dialog, then runs the wrapped action 500 ms later.
 */
public final class DelayedRunClickListener
    implements View.OnClickListener {
  public final DialogHelper host;
  public final Runnable action;

  public DelayedRunClickListener(DialogHelper h,
                                 Runnable a) {
    host = h;
    action = a;
  }

  @Override
  public final void onClick(View v) {
    DialogHelper h = host;
    Runnable a = action;
    // The delay starts only after the dismiss call returns.
    MiscUtils.dismissAndCreateHandler(h.alertBuilder.dialog)
             .postDelayed(new CallbackTask(a, 5), 500);
  }
}
