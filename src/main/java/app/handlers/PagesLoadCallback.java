package app.handlers;

import com.belrito.base.activity.BaseProductDetailActivity;

import app.checkout.ResultCallback;
import kotlin.jvm.internal.Ref;

/**
 * The configured tabs' pages were loaded (or failed): their flag is set, and when the tag pages
 * are in too, the tabs are built.
 */
public final class PagesLoadCallback implements ResultCallback {
    public final BaseProductDetailActivity activity;
    public final Ref.BooleanRef pagesDone;
    public final Ref.BooleanRef tagPagesDone;
    public final PageServicesCompletion completion;

    public PagesLoadCallback(BaseProductDetailActivity activity, Ref.BooleanRef pagesDone, Ref.BooleanRef tagPagesDone, PageServicesCompletion completion) {
        this.activity = activity;
        this.pagesDone = pagesDone;
        this.tagPagesDone = tagPagesDone;
        this.completion = completion;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            pagesDone.element = true;
            if (tagPagesDone.element) {
                completion.complete(true);
            }
        });
    }
}
