/*
 * Defers a login with the captured email and password, so CommonLoginActivity.login runs on
 * whichever thread or handler executes this runnable.
 */
package app.handlers;

import com.belrito.base.activity.CommonLoginActivity;

public final class LoginCallbackRunnable implements Runnable {
     public final CommonLoginActivity activity;
     public final String email;
     public final String password;public LoginCallbackRunnable(CommonLoginActivity activity,String email,String password) {
           this.activity=activity;
           this.email=email;
           this.password=password;}
@Override
    public final void run() {
        CommonLoginActivity activity = this.activity;
        String email = this.email;
        String password = this.password;
        activity.login(email, password);
    }
}
