/*
 * Runs one of two UI actions chosen by mode. Mode 0 shows the review list activity's content
 * layout, and any other value updates shipping on a shipping fragment. The target must be the type
 * the mode expects, or the cast throws ClassCastException.
 */
package app.handlers;

import android.view.View;

import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public final class ModeSwitchRunnable implements Runnable {

    public final Object target;
    public final int mode;

    public ModeSwitchRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                Object target = this.target;
                ((CommonReviewListActivity) target).contentLayout.setVisibility(View.VISIBLE);
                break;
            default:
                target = this.target;
                ((CommonShippingFragment) target).updateShipping();
                break;

        }
    }
}
