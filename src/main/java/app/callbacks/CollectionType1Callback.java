/*
 * Turns a completion signal that may arrive on any thread into UI work. onDone posts an
 * AllCollectionType1Update, carrying the success flag and the fragment, list and adapter captured
 * at construction, to the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType1Adapter;
import com.belrito.base.fragment.AllCollectionType1Fragment;

import java.util.List;

import app.ui.BoolCallback;

public final class CollectionType1Callback implements BoolCallback {
    public final AllCollectionType1Fragment fragment;
    public final List items;
    public final AllCollectionsType1Adapter adapter;

    public CollectionType1Callback(AllCollectionType1Fragment fragment, List list, AllCollectionsType1Adapter allCollectionsType1Adapter) {
        this.fragment = fragment;
        this.items = list;
        this.adapter = allCollectionsType1Adapter;
    }

    @Override
    public final void onDone(boolean success) {
        AllCollectionType1Fragment fragment = this.fragment;
        List list = this.items;
        AllCollectionsType1Adapter adapter = this.adapter;
        // A Handler on the main looper is made for each call, so the views are only touched on the
        // UI thread even when the loader reports from a worker thread.
        new Handler(Looper.getMainLooper()).post(new AllCollectionType1Update(fragment, success, list, adapter));
    }
}
