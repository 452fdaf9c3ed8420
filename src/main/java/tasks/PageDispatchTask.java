package tasks;

import app.model.PageInfo;
import app.ui.BooleanCallback;
import app.ui.OrderReviewPrefs;

/** Case 4: on the main thread the loaded page is stored and the handler hears it. */
public final class PageDispatchTask implements Runnable {
    public final PageInfo page;
    public final BooleanCallback handler;
    public final int kind;

    public PageDispatchTask(PageInfo page, BooleanCallback handler, int kind) {
        this.page = page;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        OrderReviewPrefs.savePageInfo(page);
        handler.onComplete(true);
    }
}
