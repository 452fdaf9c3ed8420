package app.handlers;

import com.belrito.base.activity.BaseProductDetailActivity;

import app.checkout.ResultCallback;

/**
 * The configured tabs' pages were loaded (or failed): their flag is set, and when the tag pages
 * are in too, the tabs are built.
 */
public final class PagesLoadCallback implements ResultCallback {
    public final BaseProductDetailActivity activity;
    public final fc.x_2 pagesDone;
    public final fc.x_2 tagPagesDone;
    public final PageServicesCompletion completion;

    public PagesLoadCallback(BaseProductDetailActivity activity, fc.x_2 pagesDone, fc.x_2 tagPagesDone, PageServicesCompletion completion) {
        this.activity = activity;
        this.pagesDone = pagesDone;
        this.tagPagesDone = tagPagesDone;
        this.completion = completion;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            pagesDone.a = true;
            if (tagPagesDone.a) {
                completion.complete(true);
            }
        });
    }
}
