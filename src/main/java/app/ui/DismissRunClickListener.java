/*
 * Click listener that first dismisses the dialog of the helper's current alertBuilder, then runs
 * the Runnable, which must be non-null.
 */
package app.ui;

import android.view.View;

public class DismissRunClickListener implements View.OnClickListener {

    public final DialogHelper dialogHelper;
    public final Runnable runnable;

    public DismissRunClickListener(DialogHelper dialogHelper, Runnable runnable) {
        this.dialogHelper = dialogHelper;
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        dialogHelper.alertBuilder.dialog.dismiss();
        runnable.run();
    }
}
