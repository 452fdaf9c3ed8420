package app.screens;

import android.view.View;

import com.belrito.R;
import com.belrito.base.activity.CommonLoginActivity;

/** Kind 2: the login was refused: the login screen's progress goes and its error shows. */
public final class ScreenRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonLoginActivity activity = (CommonLoginActivity) target;
        activity.progressBar.setVisibility(View.GONE);
        activity.showError(activity.getString(R.string.login_alert_message_error));
    }
}
