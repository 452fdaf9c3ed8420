package app.ui;

import android.app.Activity;

/** The checkout screen on which the placed order is told (once: shown). */
public class OrderSuccessHandler extends ActivityHelper {
    public final Activity context;
    public boolean shown;

    public OrderSuccessHandler(Activity activity) {
        super(activity);
        this.context = activity;
    }
}
