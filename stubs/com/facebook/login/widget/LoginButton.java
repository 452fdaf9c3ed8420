// Stand-in for the Facebook login button (the Facebook login library is not in this build): the
// activity it sits in, and i, which shows the login tooltip text.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

public class LoginButton extends Button {
    /** The login button's class state, read when a login result comes back. */
    public static int E;

    public final Activity activity;

    public LoginButton(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public void i(String toolTip) {
        Toast.makeText(getContext(), toolTip, Toast.LENGTH_LONG).show();
    }
}
