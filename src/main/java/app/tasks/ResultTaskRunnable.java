/*
 * Shows a warning alert over the fragment's activity with an upper-cased OK button. The message is
 * the first result as text, or the app's general error string when there is none.
 */
package app.tasks;

import androidx.fragment.app.Fragment;

import com.belrito.R;

import app.ui.DialogHelper;

/** kind 2: the profile could not be saved: an alert with the failure's message (the first result). */
public final class ResultTaskRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ResultTaskRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        Fragment fragment = (Fragment) target;
        // toString() takes a result of any type, e.g. an exception gives its string form. A null
        // array, an empty array or a null first result all fall back to the general error.
        String message = results != null && results.length > 0 && results[0] != null ? results[0].toString()
                : fragment.getString(R.string.ann_error_has_occured);
        new DialogHelper(fragment.requireActivity()).showWarningAlert(message, fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
