/*
 * Main-thread step that finishes one page load of a type-2 sub-collection list. It hides the
 * loading layout, and on the first page also the skeleton screen. On success it stores the list
 * and refreshes the adapter. Every reference it needs is captured when it is built.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import java.util.List;

import app.ui.OrderReviewPrefs;

public final class SubCollectionUpdate implements Runnable {
    public final AllCollectionType2SubFragment fragment;
    public final boolean success;
    public final List items;
    public final AllCollectionsType2SubAdapter adapter;

    public SubCollectionUpdate(AllCollectionType2SubFragment fragment, boolean success, List items, AllCollectionsType2SubAdapter adapter) {
        this.fragment = fragment;
        this.success = success;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        AllCollectionType2SubFragment fragment = this.fragment;
        boolean b = this.success;
        List collectionList = this.items;
        AllCollectionsType2SubAdapter adapter = this.adapter;
        RelativeLayout relativeLayout = fragment.loadingLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // Only a first-page load (currentPage 0) touches the skeleton screen; later pages only
        // hide the loading layout.
        if (fragment.currentPage == 0) {
            m1.d_2 loader = fragment.skeletonScreen;
            if (loader != null) {
                ((m1.c) loader).a();
            }
        }
        // On failure the loading views are still hidden, but nothing is stored and the adapter
        // keeps its previous data.
        if (b) {
            OrderReviewPrefs.saveCollections(com.google.gson.internal.p_2.b(collectionList));
            // The adapter is fed from the fragment's parentItem, collectionItems and currentPage,
            // not from the passed list, which is only stored.
            adapter.setData(fragment.parentItem, fragment.collectionItems, fragment.currentPage);
        }
    }
}
