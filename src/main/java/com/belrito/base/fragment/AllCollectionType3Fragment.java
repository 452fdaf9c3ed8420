package com.belrito.base.fragment;

import java.util.ArrayList;
import java.util.List;

import com.belrito.base.adapter.AllCollectionsType3Adapter;

import app.callbacks.AllCollectionsType3Callback;
import app.loading.LoadingScreen;
import app.loading.RecyclerLoadingScreen;

/**
 * The collection grid (type 3): the shop's collections as full-width banners. collectionId and
 * categoryId: the collection of the menu entry that opened it (argument categoryId), if any.
 */
public class AllCollectionType3Fragment extends CollectionGridFragment<AllCollectionsType3Adapter> {
    public int page;
    public LoadingScreen loadingScreen;
    public String collectionId;
    public String categoryId;
    /** The collections of the page loaded last. */
    public List collections = new ArrayList();

    public AllCollectionType3Fragment() {
        this(1, new AllCollectionsType3Adapter());
    }

    protected AllCollectionType3Fragment(int columns, AllCollectionsType3Adapter adapter) {
        super(columns, adapter);
    }

    @Override
    protected int lastPage() {
        return page;
    }

    @Override
    protected void loadPage(int page) {
        this.page = page;
        if (page == 0) {
            collectionId = getArguments() != null ? getArguments().getString("categoryId") : null;
            categoryId = collectionId;
            loadingScreen = new RecyclerLoadingScreen(skeleton());
        }
        collections = new ArrayList();
        requestCollections(page, collections, callback(collections));
    }

    /** "All products" (ToolbarClickHandler's default): the shop's products under the grid's collection's title. */
    @Override
    protected android.view.View.OnClickListener allProductsListener() {
        return new app.handlers.ToolbarClickHandler(this, 4);
    }

    protected app.ui.BoolCallback callback(List items) {
        return new AllCollectionsType3Callback(this, items, adapter);
    }
}
