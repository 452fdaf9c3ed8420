/*
 * When the operation finishes, posts AppInitializer.onItemsUpdated with the stored position and
 * list to the main Looper, whether or not the operation succeeded.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import app.ui.BoolCallback;

import java.util.List;

public final class MainThreadPositionListener implements BoolCallback {

    public final int position;
    public final List list;

    public MainThreadPositionListener(int i, List items) {
        this.position = i;
        this.list = items;
    }

    @Override
    public final void onDone(boolean success) {
        int i = this.position;
        List list = this.list;
        new Handler(Looper.getMainLooper()).post(() -> AppInitializer.onItemsUpdated(i, list));
    }
}
