package app.async;

import com.google.android.exoplayer2.Player;

import java.util.List;

import app.checkout.AppInitializer;
import app.ui.BooleanCallback;

import app.util.ListenerRegistry;

/**
 * Each constructor matches one callback: the list form for onComplete and the PlaybackInfo form
 * for invoke. Calling the other method throws ClassCastException.
 */
public final class PageIndexCallbacks implements ListenerRegistry.Event, BooleanCallback {
    public final int index;
    public final Object items;

    public PageIndexCallbacks(int i, List list) {
        this.index = i;
        this.items = list;
    }

    public PageIndexCallbacks(PlaybackInfo playbackInfo, int i) {
        this.items = playbackInfo;
        this.index = i;
    }

    @Override // playerutil.ListenerRegistry.Event
    public void invoke(Object obj) {
        ((Player.c) obj).Z(((PlaybackInfo)items).playWhenReady, index);
    }

    @Override // app.ui.BooleanCallback
    public void onComplete(boolean z) {
        AppInitializer.onItemsUpdated(index, (List)items);
    }
}
