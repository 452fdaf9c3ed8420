/*
 * Shared stateless runnable that posts a new AccountDeletedEvent on the default EventBus each time
 * it runs.
 */
package app.callbacks;

import app.events.AccountDeletedEvent;

public final class PostEventRunnable implements Runnable {
    public static final PostEventRunnable INSTANCE = new PostEventRunnable();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountDeletedEvent());
    }
}
