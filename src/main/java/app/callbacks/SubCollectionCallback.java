/*
 * Turns a completion signal that may arrive on any thread into UI work for a type-2 sub-collection
 * list. onDone posts a SubCollectionUpdate, carrying the success flag and the captured fragment,
 * list and adapter, to the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import java.util.List;

import app.ui.BoolCallback;

public final class SubCollectionCallback implements BoolCallback {
    public final AllCollectionType2SubFragment fragment;
    public final List items;
    public final AllCollectionsType2SubAdapter adapter;

    public SubCollectionCallback(AllCollectionType2SubFragment fragment, List list, AllCollectionsType2SubAdapter allCollectionsType2SubAdapter) {
        this.fragment = fragment;
        this.items = list;
        this.adapter = allCollectionsType2SubAdapter;
    }

    @Override
    public final void onDone(boolean success) {
        AllCollectionType2SubFragment fragment = this.fragment;
        List list = this.items;
        AllCollectionsType2SubAdapter adapter = this.adapter;
        // A Handler on the main looper is made for each call, so the views are only touched on the
        // UI thread even when the loader reports from a worker thread.
        new Handler(Looper.getMainLooper()).post(new SubCollectionUpdate(fragment, success, list, adapter));
    }
}
