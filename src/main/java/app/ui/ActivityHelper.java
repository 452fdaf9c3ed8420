package app.ui;

import android.app.Activity;

/** An activity that a posted action (e.g. leaving the checkout after the order) finishes or starts from. */
public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
