/*
 * Stateless, shared task that posts a new ReloadEvent on the default EventBus each time it runs.
 */
package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import app.events.ReloadEvent;

public final class BusPostRunnable implements Runnable {
    public static final BusPostRunnable INSTANCE = new BusPostRunnable();

    @Override
    public final void run() {
        EventBus.getDefault().post(new ReloadEvent());
    }
}
