package com.belrito.base.fragment;

import java.util.ArrayList;
import java.util.List;

import com.belrito.base.adapter.AllCollectionsType1Adapter;

import app.callbacks.CollectionType1Callback;
import model.CollectionInfo;

/** The collection grid (type 1): the shop's collections in two columns. */
public class AllCollectionType1Fragment extends CollectionGridFragment<AllCollectionsType1Adapter> {
    public int currentPage;
    public m1.d_2 skeletonScreen;
    /** The collection whose cell leads the grid; none here. */
    public CollectionInfo parentItem;
    /** The collections of the page loaded last. */
    public List collectionItems = new ArrayList();

    public AllCollectionType1Fragment() {
        super(2, new AllCollectionsType1Adapter());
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
        }
        collectionItems = new ArrayList();
        requestCollections(page, collectionItems, new CollectionType1Callback(this, collectionItems, adapter));
    }
}
