package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.belrito.base.adapter.AllCollectionsType2Adapter;

import app.callbacks.CollectionType2Callback;
import app.ui.BoolCallback;
import model.CollectionInfo;

/**
 * The collection grid (type 2): the shop's collections one a row, without their sub-collections
 * (a collection whose handle starts with another's handle and a dash); a collection that has
 * sub-collections opens them (AllCollectionType2SubFragment), the others their products.
 */
public class AllCollectionType2Fragment extends AllCollectionType1Fragment {
    /** Every collection loaded. */
    public final List loaded = new ArrayList();

    public AllCollectionType2Fragment() {
        super(1, new AllCollectionsType2Adapter());
    }

    /** The activity the grid's buttons start screens from (MultiClickListener 4). */
    public androidx.fragment.app.FragmentActivity hostActivity() {
        return requireActivity();
    }

    /** "All products" (MultiClickListener 4): every product of the shop. */
    @Override
    protected android.view.View.OnClickListener allProductsListener() {
        return new app.handlers.MultiClickListener(this, 4);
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

    /** The page's top-level collections are the grid's, once it has come. */
    @Override
    protected BoolCallback pageLoaded(List pageItems) {
        if (currentPage == 0) {
            loaded.clear();
        }
        CollectionType2Callback callback = new CollectionType2Callback(this, pageItems, (AllCollectionsType2Adapter) adapter);
        return success -> {
            loaded.addAll(pageItems);
            collectionItems = subCollections(null, loaded);
            collectionItems.retainAll(pageItems);
            callback.onDone(success);
        };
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
