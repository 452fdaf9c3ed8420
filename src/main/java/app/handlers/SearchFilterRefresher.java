/*
 * Shared Runnable that posts a new FilterRefreshEvent on the default EventBus each time it runs.
 */
package app.handlers;

import app.filter.FilterRefreshEvent;

public final class SearchFilterRefresher implements Runnable {
    public static final SearchFilterRefresher instance = new SearchFilterRefresher();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new FilterRefreshEvent());
    }
}
