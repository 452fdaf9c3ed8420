/*
 * Holds two values for three roles: loading a target's events from the event store under the
 * guard, moving a sync result onto the main thread, and passing shipping collection results to a
 * fragment on its UI thread.
 */
package app.work;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Objects;

import app.callbacks.CollectionUpdateRunnable;
import app.checkout.SyncResultRunnable;
import app.checkout.AppInitializer;
import app.checkout.ResultCallback;
import app.sync.SyncGuard;
import app.transport.TransportTarget;

import app.ui.BoolCallback;

public final class ShippingCallback implements SyncGuard.Section, ResultCallback, BoolCallback {
    public final Object first;
    public final Object second;

    public ShippingCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader)this.first;
        TransportTarget target = (TransportTarget)this.second;
        return uploader.eventStore.loadEvents(target);
    }

    @Override
    public void onDone(boolean success) {
        AppInitializer syncTask = (AppInitializer)this.first;
        String value = (String)this.second;
        Objects.requireNonNull(syncTask);
        // A Handler bound to the main looper runs SyncResultRunnable on the main thread, whichever
        // thread calls onDone.
        new Handler(Looper.getMainLooper()).post(new SyncResultRunnable(syncTask, success, value));
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonShippingFragment fragment = (CommonShippingFragment)this.first;
        Object[] values = (Object[])this.second;
        // A result arriving after the fragment has left its activity (the user left the
        // screen) is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // Both the values stored at construction and the incoming results reach
        // CollectionUpdateRunnable, which runs on the activity's UI thread.
        fragment.getActivity().runOnUiThread(new CollectionUpdateRunnable(fragment, success, values, results, 1));
    }
}
