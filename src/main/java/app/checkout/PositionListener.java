/*
 * Calls AppInitializer.onItemsUpdated with the stored position and list on the calling thread, and
 * only when the operation succeeded; a failure is ignored.
 */
package app.checkout;

import app.ui.BoolCallback;

import java.util.List;

public final class PositionListener implements BoolCallback {

    public final int position;
    public final List list;

    public PositionListener(int i, List items) {
        this.position = i;
        this.list = items;
    }

    @Override
    public final void onDone(boolean success) {
        int i = this.position;
        List items = this.list;
        if (success) {
            AppInitializer.onItemsUpdated(i, items);
        }
    }
}
