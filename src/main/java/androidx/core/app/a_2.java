package androidx.core.app;

import android.app.Activity;

import app.ui.DialogHelper;

/**
 * Runs after a dialog of the DialogHelper has closed (NavigationClickListener's dismiss-then-run).
 * Kind 4: asks for the phone-call permission unless a rationale is to be shown first.
 */
public final class a_2 implements Runnable {
    public final DialogHelper helper;
    public final int kind;

    public a_2(DialogHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = (Activity) helper.context;
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE")) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 203);
        }
    }
}
