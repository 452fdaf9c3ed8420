package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.belrito.base.adapter.AllCollectionsType2Adapter;

import app.callbacks.CollectionType2Callback;
import model.CollectionInfo;

/**
 * The collection grid (type 2): the shop's collections one a row, without their sub-collections
 * (a collection whose handle starts with another's handle and a dash); a collection that has
 * sub-collections opens them (AllCollectionType2SubFragment), the others their products.
 */
public class AllCollectionType2Fragment extends CollectionGridFragment<AllCollectionsType2Adapter> {
    public int currentPage;
    public m1.d_2 skeletonScreen;
    /** The top-level collections of the page loaded last. */
    public List collectionItems = new ArrayList();
    /** Every collection loaded. */
    public final List loaded = new ArrayList();

    public AllCollectionType2Fragment() {
        super(1, new AllCollectionsType2Adapter());
    }

    public static boolean isSubCollection(CollectionInfo parent, CollectionInfo collection) {
        return parent.getHandle() != null && collection.getHandle() != null
                && collection.getHandle().startsWith(parent.getHandle() + "-");
    }

    /**
     * The collections of the list that are sub-collections of parent; for no parent, those that
     * are no other's sub-collection.
     */
    public static List subCollections(CollectionInfo parent, List collections) {
        List found = new ArrayList();
        for (Object collection : collections) {
            boolean child = false;
            for (Object other : collections) {
                child |= (parent == null ? other != collection && isSubCollection((CollectionInfo) other, (CollectionInfo) collection)
                        : isSubCollection(parent, (CollectionInfo) collection));
            }
            if (child == (parent != null)) {
                found.add(collection);
            }
        }
        return found;
    }

    @Override
    protected int lastPage() {
        return currentPage;
    }

    @Override
    protected void loadPage(int page) {
        currentPage = page;
        if (page == 0) {
            skeletonScreen = skeleton().b();
            loaded.clear();
        }
        List pageItems = new ArrayList();
        CollectionType2Callback callback = new CollectionType2Callback(this, pageItems, adapter);
        requestCollections(page, pageItems, success -> {
            loaded.addAll(pageItems);
            collectionItems = subCollections(null, loaded);
            collectionItems.retainAll(pageItems);
            callback.onDone(success);
        });
    }

    @Override
    public void openCollection(CollectionInfo collection) {
        for (Object other : loaded) {
            if (isSubCollection(collection, (CollectionInfo) other)) {
                Bundle arguments = new Bundle();
                arguments.putString("categoryId", collection.getId());
                AllCollectionType2SubFragment fragment = new AllCollectionType2SubFragment();
                fragment.setArguments(arguments);
                getParentFragmentManager().beginTransaction()
                        .replace(((ViewGroup) requireView().getParent()).getId(), fragment)
                        .addToBackStack(null)
                        .commit();
                return;
            }
        }
        super.openCollection(collection);
    }
}
