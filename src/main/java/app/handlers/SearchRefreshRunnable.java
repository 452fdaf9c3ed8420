/*
 * Posts a new RefreshEvent on the default EventBus on each run; the shared INSTANCE serves callers
 * that need no state.
 */
package app.handlers;

import app.events.RefreshEvent;

/**
 * Posts a refresh event.
 */
public final class SearchRefreshRunnable implements Runnable {
     public static final SearchRefreshRunnable INSTANCE=new SearchRefreshRunnable();public SearchRefreshRunnable() {
          }
@Override
public final void run() {
    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
}
}
