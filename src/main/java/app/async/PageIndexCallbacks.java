/*
 * Pairs an index with either a PlaybackInfo, used by invoke, or a List, used by onComplete. Each
 * constructor suits one of these, and calling the other method throws ClassCastException. invoke
 * reports playWhenReady with the index, and onComplete forwards both values to AppInitializer
 * whatever success is.
 */
package app.async;

import com.google.android.exoplayer2.Player;

import java.util.List;

import app.checkout.AppInitializer;
import app.ui.BooleanCallback;

import app.util.ListenerRegistry;

public final class PageIndexCallbacks implements ListenerRegistry.Event, BooleanCallback {
    public final int index;
    public final Object items;

    public PageIndexCallbacks(int index, List list) {
        this.index = index;
        this.items = list;
    }

    public PageIndexCallbacks(PlaybackInfo playbackInfo, int index) {
        this.items = playbackInfo;
        this.index = index;
    }

    @Override // playerutil.ListenerRegistry.Event
    public void invoke(Object listener) {
        ((Player.c) listener).Z(((PlaybackInfo)items).playWhenReady, index);
    }

    @Override // app.ui.BooleanCallback
    public void onComplete(boolean success) {
        AppInitializer.onItemsUpdated(index, (List)items);
    }
}
