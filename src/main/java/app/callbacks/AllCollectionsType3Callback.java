/*
 * Hands a completion flag back to the main thread: onDone wraps the fragment, list and adapter
 * given at construction, together with the flag, in an AllCollectionsType3Update and posts it to
 * the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;

import java.util.List;

import app.ui.BoolCallback;

public final class AllCollectionsType3Callback implements BoolCallback {

    public final AllCollectionType3Fragment fragment;
    public final List items;
    public final AllCollectionsType3Adapter adapter;

    public AllCollectionsType3Callback(AllCollectionType3Fragment fragment, List items, AllCollectionsType3Adapter adapter) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void onDone(boolean flag) {
        AllCollectionType3Fragment fragment = this.fragment;
        List items = this.items;
        AllCollectionsType3Adapter adapter = this.adapter;
        // Posting to the main looper lets onDone be called from any thread, because the update
        // touches views and must run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new AllCollectionsType3Update(fragment, flag, items, adapter));
    }
}
