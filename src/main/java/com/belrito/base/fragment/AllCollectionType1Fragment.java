package com.belrito.base.fragment;

import java.util.ArrayList;
import java.util.List;

import com.belrito.base.adapter.AllCollectionsType1Adapter;

import app.callbacks.CollectionType1Callback;
import app.ui.BoolCallback;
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
        this(2, new AllCollectionsType1Adapter());
    }

    protected AllCollectionType1Fragment(int columns, AllCollectionsType1Adapter adapter) {
        super(columns, adapter);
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
        List pageItems = new ArrayList();
        requestCollections(page, pageItems, pageLoaded(pageItems));
    }

    /** What hears whether the page came: here the page's collections are the grid's. */
    protected BoolCallback pageLoaded(List pageItems) {
        collectionItems = pageItems;
        return new CollectionType1Callback(this, pageItems, adapter);
    }
}
