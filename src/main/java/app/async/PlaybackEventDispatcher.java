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
 * kind selects how invoke reads its arguments. With 0 they are a PlaybackInfo and a
 * SelectionArray. With any other value they are an event time and a PlaybackException. onComplete
 * always treats them as a review handler and a dialog.
 */
public final class PlaybackEventDispatcher implements ListenerRegistry.Event, BooleanCallback {
    public final Object first;
    public final Object second;
    public final int kind;

    public PlaybackEventDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // app.ui.BooleanCallback
    public void onComplete(boolean success) {
        OrderDetailShopifyAdapter.ReviewHandler handler = (OrderDetailShopifyAdapter.ReviewHandler) first;
        AlertDialog dialog = (AlertDialog) second;
        ((BelritoBaseActivity) handler.context).runOnUiThread(new ReviewResultRunnable(handler, dialog, success));
    }

    @Override // playerutil.ListenerRegistry.Event
    public void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ((Player.c) listener).y(((PlaybackInfo) first).trackGroups, (SelectionArray) second);
                return;
            default:
                ((AnalyticsListener) listener).i((AnalyticsListener.a_2) first, (PlaybackException) second);
        }
    }
}
