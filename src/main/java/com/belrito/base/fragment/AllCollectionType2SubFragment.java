package com.belrito.base.fragment;

import java.util.ArrayList;
import java.util.List;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;

import app.callbacks.SubCollectionCallback;
import app.ui.OrderReviewPrefs;
import model.CollectionInfo;

/**
 * A collection's sub-collections (from the type 2 grid; argument categoryId: the collection):
 * the collection's own cell first, then its sub-collections, each opening its products.
 */
public class AllCollectionType2SubFragment extends CollectionGridFragment<AllCollectionsType2SubAdapter> {
    public static int DEFAULT_STATE;

    public int currentPage;
    public m1.d_2 skeletonScreen;
    public CollectionInfo parentItem;
    /** The sub-collections of the page loaded last. */
    public List collectionItems = new ArrayList();

    public AllCollectionType2SubFragment() {
        super(2, new AllCollectionsType2SubAdapter());
    }

    @Override
    protected int lastPage() {
        return currentPage;
    }

    @Override
    protected void loadPage(int page) {
        currentPage = page;
        if (page == 0) {
            parentItem = OrderReviewPrefs.findCollection(requireArguments().getString("categoryId"));
            skeletonScreen = skeleton().b();
        }
        List pageItems = new ArrayList();
        SubCollectionCallback callback = new SubCollectionCallback(this, pageItems, adapter);
        requestCollections(page, pageItems, success -> {
            collectionItems = AllCollectionType2Fragment.subCollections(parentItem, pageItems);
            callback.onDone(success);
        });
    }
}
