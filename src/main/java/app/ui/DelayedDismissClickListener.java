package app.ui;

import android.view.View;

import app.handlers.MiscUtils;

/**
 * Dismisses the dialog, then runs the action 500 ms later.
 */
public final class DelayedDismissClickListener
    implements View.OnClickListener {
  public final DialogHelper host;
  public final Runnable action;

  public DelayedDismissClickListener(DialogHelper h,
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
             .postDelayed(new tasks.CallbackTask(a, 5), 500);
  }
}
