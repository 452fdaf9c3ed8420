package com.belrito.base.fragment;

import java.util.List;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;

import app.callbacks.SubCollectionCallback;
import app.ui.OrderReviewPrefs;
import app.ui.BoolCallback;

/**
 * A collection's sub-collections (from the type 2 grid; argument categoryId: the collection):
 * the collection's own cell first, then its sub-collections, each opening its products.
 */
public class AllCollectionType2SubFragment extends AllCollectionType1Fragment {
    public static int DEFAULT_STATE;

    public AllCollectionType2SubFragment() {
        super(2, new AllCollectionsType2SubAdapter());
    }

    /** The page's sub-collections of the collection are the grid's, once it has come. */
    @Override
    protected BoolCallback pageLoaded(List pageItems) {
        if (currentPage == 0) {
            parentItem = OrderReviewPrefs.findCollection(requireArguments().getString("categoryId"));
        }
        SubCollectionCallback callback = new SubCollectionCallback(this, pageItems, (AllCollectionsType2SubAdapter) adapter);
        return success -> {
            collectionItems = AllCollectionType2Fragment.subCollections(parentItem, pageItems);
            callback.onDone(success);
        };
    }
}
