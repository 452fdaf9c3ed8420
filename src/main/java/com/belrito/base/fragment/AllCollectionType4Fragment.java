package com.belrito.base.fragment;

import java.util.List;

import com.belrito.base.adapter.AllCollectionsType4Adapter;

import app.callbacks.AllCollectionsType4Callback;
import app.click.ClickHandler;

/** The collection grid (type 4): the shop's collections in three columns. */
public class AllCollectionType4Fragment extends AllCollectionType3Fragment {

    public AllCollectionType4Fragment() {
        super(3, new AllCollectionsType4Adapter());
    }

    /** "All products" (ClickHandler 4): the shop's products under the grid's collection's title. */
    @Override
    protected android.view.View.OnClickListener allProductsListener() {
        return new ClickHandler(this, 4);
    }

    @Override
    protected app.ui.BoolCallback callback(List items) {
        return new AllCollectionsType4Callback(this, items, (AllCollectionsType4Adapter) adapter);
    }
}
