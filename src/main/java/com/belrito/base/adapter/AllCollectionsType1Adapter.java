package com.belrito.base.adapter;

import java.util.List;

import model.CollectionInfo;

/** The collection grid's (type 1) cells, page by page. */
public class AllCollectionsType1Adapter extends CollectionGridAdapter {

    public void setData(CollectionInfo parentItem, List collections, int page) {
        show(parentItem, collections, page);
    }
}
