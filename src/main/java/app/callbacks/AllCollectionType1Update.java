/*
 * Main-thread step that finishes one page load of a type-1 collection list. It hides the loading
 * layout, and on the first page also the skeleton screen. On success it stores the list and
 * refreshes the adapter. Every reference it needs was captured when it was built, so it can be
 * posted from any thread.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType1Adapter;
import com.belrito.base.fragment.AllCollectionType1Fragment;

import java.util.List;

import app.ui.OrderReviewPrefs;

public final class AllCollectionType1Update implements Runnable {
    public final AllCollectionType1Fragment fragment;
    public final boolean success;
    public final List items;
    public final AllCollectionsType1Adapter adapter;

    public AllCollectionType1Update(AllCollectionType1Fragment fragment, boolean success, List items, AllCollectionsType1Adapter adapter) {
        this.fragment = fragment;
        this.success = success;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        AllCollectionType1Fragment allCollectionType1Fragment = this.fragment;
        boolean success = this.success;
        List list = this.items;
        AllCollectionsType1Adapter allCollectionsType1Adapter = this.adapter;
        RelativeLayout relativeLayout = allCollectionType1Fragment.loadingLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // Only a first-page load (currentPage 0) touches the skeleton screen. Later pages only
        // hide the loading layout.
        if (allCollectionType1Fragment.currentPage == 0) {
            m1.d_2 skeletonScreen = allCollectionType1Fragment.skeletonScreen;
            if (skeletonScreen != null) {
                ((m1.c) skeletonScreen).a();
            }
        }
        // On failure the loading views are still hidden, but nothing is stored and the adapter
        // keeps its previous data.
        if (success) {
            OrderReviewPrefs.saveCollections(com.google.gson.internal.p_2.b(list));
            // The adapter is fed from the fragment's own parentItem, collectionItems and
            // currentPage, not from the list passed in. That list is only what gets stored.
            allCollectionsType1Adapter.setData(allCollectionType1Fragment.parentItem, allCollectionType1Fragment.collectionItems, allCollectionType1Fragment.currentPage);
        }
    }
}
