package app.handlers;

import app.ui.BoolCallback;

import com.belrito.base.activity.CommonBasketActivity;

public final class BasketResultCallback2 implements BoolCallback {
     public final CommonBasketActivity activity;
     public final boolean flag;public BasketResultCallback2(CommonBasketActivity activity,boolean flag) {
           this.activity=activity;
           this.flag=flag;}
@Override
    public final void onDone(boolean success) {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean flag = this.flag;
        // Hands the result and the constructor flag to BasketLoginRunnable on the UI thread,
        // whichever thread calls onDone.
        commonBasketActivity.runOnUiThread(new BasketLoginRunnable(commonBasketActivity, success, flag));
    }
}
