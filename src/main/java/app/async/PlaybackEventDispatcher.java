package app.async;

import app.handlers.ReviewResultRunnable;

import android.app.AlertDialog;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.OrderDetailShopifyAdapter;

import app.ui.BooleanCallback;

import app.util.ListenerRegistry;

import tracks.SelectionArray;

/**
 * sizeConstrains selects how invoke reads its arguments. With 0 they are a PlaybackInfo and a
 * SelectionArray. With any other value they are an event time and a PlaybackException. onComplete
 * always treats them as a review handler and a dialog.
 */
public final class PlaybackEventDispatcher implements ListenerRegistry.Event, BooleanCallback {
    public final Object first;
    public final Object second;
    public final int sizeConstrains;

    public PlaybackEventDispatcher(Object obj, Object obj2, int i) {
        this.sizeConstrains = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // app.ui.BooleanCallback
    public void onComplete(boolean z) {
        OrderDetailShopifyAdapter.ReviewHandler handler = (OrderDetailShopifyAdapter.ReviewHandler) first;
        AlertDialog dialog = (AlertDialog) second;
        ((BelritoBaseActivity) handler.context).runOnUiThread(new ReviewResultRunnable(handler, dialog, z));
    }

    @Override // playerutil.ListenerRegistry.Event
    public void invoke(Object obj) {
        switch (this.sizeConstrains) {
            case 0:
                ((Player.c) obj).y(((PlaybackInfo) first).trackGroups, (SelectionArray) second);
                return;
            default:
                ((AnalyticsListener) obj).i((AnalyticsListener.a_2) first, (PlaybackException) second);
        }
    }
}
