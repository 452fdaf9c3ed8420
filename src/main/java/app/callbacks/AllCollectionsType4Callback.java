/*
 * Hands a completion flag back to the main thread: onDone wraps the fragment, list and adapter
 * given at construction, together with the flag, in an AllCollectionsType4Update and posts it to
 * the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import java.util.List;

import app.ui.BoolCallback;

public final class AllCollectionsType4Callback implements BoolCallback {

    public final AllCollectionType4Fragment fragment;
    public final List items;
    public final AllCollectionsType4Adapter adapter;

    public AllCollectionsType4Callback(AllCollectionType4Fragment fragment, List items, AllCollectionsType4Adapter adapter) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void onDone(boolean flag) {
        AllCollectionType4Fragment fragment = this.fragment;
        List items = this.items;
        AllCollectionsType4Adapter adapter = this.adapter;
        // The update touches views, so it is queued on the main looper; this lets onDone be called
        // from a background thread.
        new Handler(Looper.getMainLooper()).post(new AllCollectionsType4Update(fragment, flag, items, adapter));
    }
}
