package app.handlers;

import com.belrito.base.activity.BaseProductDetailActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.checkout.ResultCallback;

/**
 * One "__tab:handle" page was loaded (or failed); after the last one the tag pages' flag is set,
 * and when the configured tabs' pages are in too, the tabs are built.
 */
public final class TabPageCallback implements ResultCallback {
    public final BaseProductDetailActivity activity;
    public final fc.z_2<AtomicInteger> remaining;
    public final fc.x_2 tagPagesDone;
    public final fc.x_2 pagesDone;
    public final PageServicesCompletion completion;

    public TabPageCallback(BaseProductDetailActivity activity, fc.z_2<AtomicInteger> remaining, fc.x_2 tagPagesDone,
                           fc.x_2 pagesDone, PageServicesCompletion completion) {
        this.activity = activity;
        this.remaining = remaining;
        this.tagPagesDone = tagPagesDone;
        this.pagesDone = pagesDone;
        this.completion = completion;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            if (remaining.a.decrementAndGet() == 0) {
                tagPagesDone.a = true;
                if (pagesDone.a) {
                    completion.complete(true);
                }
            }
        });
    }
}
