package common;

import android.view.View;

import com.belrito.base.view.ShopneyCountdownTimer;

/** Hides the countdown banner once its timer has run out. */
public class CountdownFinishListener implements ShopneyCountdownTimer.CountdownTimerListener {
    public final View banner;

    public CountdownFinishListener(View banner) {
        this.banner = banner;
    }

    @Override
    public void onFinish() {
        banner.setVisibility(View.GONE);
    }
}
