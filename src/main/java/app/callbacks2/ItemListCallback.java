/*
 * onComplete reads first as an item-list view holder and second as an AlertDialog, and posts
 * ItemListActionTask with id 1 to the holder's activity. invoke reads the fields as an
 * AnalyticsListener.a_2 and DecoderStats and makes two listener calls with them.
 */
package app.callbacks2;

import android.app.AlertDialog;

import app.decoder.DecoderStats;
import app.handlers.ItemListActionTask;
import app.ui.BooleanCallback;
import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;

public final class ItemListCallback implements ListenerRegistry.Event, BooleanCallback {
    public final Object first;
    public final Object second;

    public ItemListCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onComplete(boolean success) {
        // The holder's adapter context must be a BelritoBaseActivity, because it is cast to one to
        // reach runOnUiThread.
        Theme5ItemListAdapter.ItemListHolder itemListHolder = (Theme5ItemListAdapter.ItemListHolder) this.first;
        AlertDialog alertDialog = (AlertDialog) this.second;
        ((BelritoBaseActivity) itemListHolder.adapter.context).runOnUiThread(new ItemListActionTask(itemListHolder, alertDialog, success, 1));
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        DecoderStats decoderStats = (DecoderStats) this.second;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        analyticsListener.d0(eventTime, decoderStats);
        // The second call passes the same stats, with the constant 1 before them.
        analyticsListener.m0(eventTime, 1, decoderStats);
    }
}
