/*
 * Turns a completion signal that may arrive on any thread into UI work for a type-2 collection
 * list. onDone posts a CollectionUpdateRunnable, carrying the success flag and the captured
 * fragment, list and adapter, to the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType2Adapter;
import com.belrito.base.fragment.AllCollectionType2Fragment;

import java.util.List;

import app.ui.BoolCallback;

public final class CollectionType2Callback implements BoolCallback {
    public final AllCollectionType2Fragment fragment;
    public final List items;
    public final AllCollectionsType2Adapter adapter;

    public CollectionType2Callback(AllCollectionType2Fragment fragment, List list, AllCollectionsType2Adapter allCollectionsType2Adapter) {
        this.fragment = fragment;
        this.items = list;
        this.adapter = allCollectionsType2Adapter;
    }

    @Override
    public final void onDone(boolean success) {
        AllCollectionType2Fragment fragment = this.fragment;
        List list = this.items;
        AllCollectionsType2Adapter adapter = this.adapter;
        // Mode 0 selects the collection-list branch of CollectionUpdateRunnable. Any other value
        // would make it cast the fragment to the shipping screen instead.
        new Handler(Looper.getMainLooper()).post(new CollectionUpdateRunnable(fragment, success, list, adapter, 0));
    }
}
