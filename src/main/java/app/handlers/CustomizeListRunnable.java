/*
 * Carries one items-request outcome to the customizer screen: on success the items and position go
 * to updateItems; on failure the progress dialog closes and a warning alert with an OK button
 * shows.
 */
package app.handlers;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import app.res.AppStringIds;
import app.ui.DialogHelper;

/** The customizer's items request answered: they are added, or an error alert goes back (ActivityActionRunnable 0). */
public final class CustomizeListRunnable implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final boolean success;
    /**
     * Passed to updateItems unchanged and only read on success; its element type is not checked
     * here.
     */
    public final ArrayList items;
    public final int position;

    public CustomizeListRunnable(CustomizeProductDetailActivity activity, boolean success, ArrayList items, int position) {
        this.activity = activity;
        this.success = success;
        this.items = items;
        this.position = position;
    }

    @Override
    public void run() {
        if (success) {
            activity.updateItems(items, position);
        } else {
            // Only the failure path dismisses the progress dialog here, so it does not stay open
            // behind the alert.
            activity.progressDialog.dismiss();
            new DialogHelper(activity).showWarningAlert(activity.getString(AppStringIds.ann_error_has_occured),
                    activity.getString(AppStringIds.button_title_ok), new ActivityActionRunnable(activity, 0), false);
        }
    }
}
