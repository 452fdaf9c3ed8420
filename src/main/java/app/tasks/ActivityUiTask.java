package app.tasks;

import android.view.View;

import com.belrito.base.activity.CommonReviewListActivity;

/**
 * A screen's step on the UI thread, chosen by kind; kind 1: a review page was answered, the
 * review list's progress goes.
 */
public final class ActivityUiTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityUiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((CommonReviewListActivity) target).progressView.setVisibility(View.GONE);
        }
    }
}
