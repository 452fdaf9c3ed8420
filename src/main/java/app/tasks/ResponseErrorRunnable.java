/*
 * Hides the address screen's progress bar, then shows a warning alert with an upper-cased OK
 * button. The text is args[0] when given, else the app's general error string.
 */
package app.tasks;

import android.view.View;

import com.belrito.R;
import com.belrito.base.activity.CommonChooseAdressActivity;

import app.ui.DialogHelper;

/** Kind 1: the address book's address could not go onto the checkout: the storefront's message (or the general error). */
public final class ResponseErrorRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final Object[] args;
    public final int kind;

    public ResponseErrorRunnable(CommonChooseAdressActivity activity, Object[] args, int kind) {
        this.activity = activity;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        // args[0] is cast to String, so a first argument of another type throws
        // ClassCastException. A null or empty args array falls back to the general error.
        String message = args != null && args.length > 0 ? (String) args[0] : activity.getString(R.string.ann_error_has_occured);
        new DialogHelper(activity).showWarningAlert(message, activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
