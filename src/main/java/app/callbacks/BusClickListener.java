/*
 * Stateless, shared click listener that posts a new ShowEvent on the default EventBus for any view
 * it is attached to.
 */
package app.callbacks;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.events.ShowEvent;

public final class BusClickListener implements View.OnClickListener {
    public static final BusClickListener INSTANCE = new BusClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new ShowEvent());
    }
}
