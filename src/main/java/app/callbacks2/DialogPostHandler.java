/*
 * Receives a result for an activity and an AlertDialog, held as first and second. It hands both,
 * with the success flag and results, to DialogDismissRunnable on the main thread.
 */
package app.callbacks2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.checkout.ResultCallback;
import app.handlers.DialogDismissRunnable;

import com.belrito.base.activity.BelritoBaseActivity;

import java.util.Objects;

public final class DialogPostHandler implements ResultCallback {
    public final Object first;
    public final Object second;

    public DialogPostHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) this.first;
        AlertDialog alertDialog = (AlertDialog) this.second;
        // A null activity throws here, before anything is posted.
        Objects.requireNonNull(belritoBaseActivity);
        // Posting to the main looper makes DialogDismissRunnable run on the UI thread, whichever thread
        // delivered the result.
        new Handler(Looper.getMainLooper()).post(new DialogDismissRunnable(belritoBaseActivity, alertDialog, success, results));
    }
}
