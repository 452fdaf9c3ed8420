/*
 * Runs one of two small UI actions chosen by kind: kind 0 scrolls a CommonReviewFragment's scroll
 * view to the bottom, and any other kind closes the ActivityHelper's activity and opens the main
 * page activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;

import app.ui.ActivityHelper;
import app.ui.AppNavigationUtils;

public final class ReviewScrollOrOrderRunnable implements Runnable {

    public final Object target;
    public final int kind;

    /**
     * target must be a CommonReviewFragment for kind 0 and an ActivityHelper for any other kind,
     * or run fails on the cast.
     */
    public ReviewScrollOrOrderRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CommonReviewFragment fragment = (CommonReviewFragment) this.target;
                fragment.scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            }
            default: {
                ActivityHelper adapter = (ActivityHelper) this.target;
                // finish is called before the new activity starts, yet the closing activity is
                // still used as the intent's context.
                adapter.activity.finish();
                Class targetClass = AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true);
                Intent intent = new Intent(adapter.activity, targetClass);
                // The from extra is review when reviewEnabled is true and order otherwise;
                // reviewEnabled is unboxed here, so it must not be null.
                intent.putExtra("from", BelritoApplication.instance.reviewEnabled.booleanValue() ? "review" : "order");
                adapter.activity.startActivity(intent);
                break;
            }
        }
    }
}
