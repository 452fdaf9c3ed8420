package androidx.constraintlayout.helper.widget;

import com.belrito.base.fragment.CommonProfileFragment;

import app.handlers.LogoutRunnable;
import app.ui.AppNavigationUtils;

/** A task on its screen, chosen by kind. Kind 2: the logout confirmed on the profile (MultiClickListener 5): the session is cleared and the profile shows a guest's rows. */
public final class LogoutConfirmedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LogoutConfirmedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonProfileFragment profileFragment = (CommonProfileFragment) target;
        AppNavigationUtils.clearUserSession();
        new LogoutRunnable(true, success -> profileFragment.showCustomer()).run();
    }
}
