package app.handlers;

import android.app.Activity;
import android.content.Intent;

import app.ui.AppNavigationUtils;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.uxcam.internals.hr;

/**
 * Takes (Activity, boolean) and either navigates after a login or hands both to UXCam.
 */
public final class LoginNavigationRunnable implements Runnable {
     public final int kind;
     public final Object target;
     public final boolean flag;public LoginNavigationRunnable(Activity activity,boolean flag, int kind) {
           this.kind=kind;
           this.target=activity;
           this.flag=flag;}
/**
 * On a successful login, opens web checkout or address selection and closes the login screen.
 */
@Override
public final void run() {
    // Kind 0 always hides the progress bar; only a successful login starts a screen and finishes.
    // Web checkout opens when globally enabled or openWebCheckout is set, otherwise address
    // selection. Other kinds pass activity and flag to hr.a.
    switch (this.kind){case 0:CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;boolean loggedIn = this.flag;commonLoginActivity.progressBar.setVisibility(8);if (loggedIn) {if (AppNavigationUtils.isWebCheckoutEnabled()) {commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonWebCheckoutActivity.class));} else {commonLoginActivity.startActivity(commonLoginActivity.openWebCheckout ? new Intent(commonLoginActivity, CommonWebCheckoutActivity.class) : new Intent(commonLoginActivity, CommonChooseAdressActivity.class));}commonLoginActivity.finish();}return;default:hr.a((Activity) this.target, this.flag);}
}
}
