package app.handlers;

import com.belrito.base.activity.CommonLoginActivity;

/**
 * Defers activity.login with the two strings, passed in constructor order, until the runnable is
 * run.
 */
public final class LoginCallbackRunnable implements Runnable {
     public final CommonLoginActivity activity;
     public final String first;
     public final String second;public LoginCallbackRunnable(CommonLoginActivity activity,String str1,String str2) {
           this.activity=activity;
           this.first=str1;
           this.second=str2;}
@Override
    public final void run() {
        CommonLoginActivity activity = this.activity;
        String first = this.first;
        String second = this.second;
        activity.login(first, second);
    }
}
