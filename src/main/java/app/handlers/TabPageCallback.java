package app.handlers;

import com.belrito.base.activity.BaseProductDetailActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.checkout.ResultCallback;
import kotlin.jvm.internal.Ref;

/**
 * One "__tab:handle" page was loaded (or failed); after the last one the tag pages' flag is set,
 * and when the configured tabs' pages are in too, the tabs are built.
 */
public final class TabPageCallback implements ResultCallback {
    public final BaseProductDetailActivity activity;
    public final Ref.ObjectRef<AtomicInteger> remaining;
    public final Ref.BooleanRef tagPagesDone;
    public final Ref.BooleanRef pagesDone;
    public final PageServicesCompletion completion;

    public TabPageCallback(BaseProductDetailActivity activity, Ref.ObjectRef<AtomicInteger> remaining, Ref.BooleanRef tagPagesDone,
                           Ref.BooleanRef pagesDone, PageServicesCompletion completion) {
        this.activity = activity;
        this.remaining = remaining;
        this.tagPagesDone = tagPagesDone;
        this.pagesDone = pagesDone;
        this.completion = completion;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            if (remaining.element.decrementAndGet() == 0) {
                tagPagesDone.element = true;
                if (pagesDone.element) {
                    completion.complete(true);
                }
            }
        });
    }
}
