package common;

import android.os.Handler;
import android.os.Looper;

import app.checkout.ResultCallback;
import app.model.PageInfo;
import app.ui.BooleanCallback;
import tasks.PageDispatchTask;

/** The page's texts came back translated (or not): the page is stored on the main thread (PageDispatchTask 4). */
public final class PageTranslatedCallback implements ResultCallback {
    public final BooleanCallback handler;
    public final PageInfo page;

    public PageTranslatedCallback(BooleanCallback handler, PageInfo page) {
        this.handler = handler;
        this.page = page;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        new Handler(Looper.getMainLooper()).post(new PageDispatchTask(page, handler, 4));
    }
}
