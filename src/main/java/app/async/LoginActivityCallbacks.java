/*
 * Casts target to a player for invoke, passing its C to Player.c A, or to a login activity for
 * onResult, which turns the result into UI-thread work; a null activity fails at requireNonNull.
 */
package app.async;

import app.screens.ScreenRunnable;

import com.google.android.exoplayer2.Player;
import com.belrito.base.activity.CommonLoginActivity;

import java.util.Objects;

import app.checkout.ResultCallback;
import app.login.LoginResultRunnable;

import app.util.ListenerRegistry;

public final class LoginActivityCallbacks implements ListenerRegistry.Event, ResultCallback {
    public final Object target;

    public LoginActivityCallbacks(Object target) {
        this.target = target;
    }

    @Override // playerutil.ListenerRegistry.Event
    public void invoke(Object listener) {
        com.google.android.exoplayer2.i_2 player = (com.google.android.exoplayer2.i_2) target;
        ((Player.c) listener).A(player.C);
    }

    @Override // app.checkout.ResultCallback
    public void onResult(boolean success, Object[] results) {
        CommonLoginActivity commonLoginActivity = (CommonLoginActivity)this.target;
        Objects.requireNonNull(commonLoginActivity);
        // Success passes results to LoginResultRunnable. Failure queues two runnables, which run
        // on the UI thread in the order they are given.
        if (success) {
            commonLoginActivity.runOnUiThread(new LoginResultRunnable(commonLoginActivity, results, 2));
            return;
        }
        commonLoginActivity.runOnUiThread(new ScreenRunnable(commonLoginActivity, 2));
        commonLoginActivity.runOnUiThread(new com.appsflyer.internal.d_2(commonLoginActivity, 2));
    }
}
