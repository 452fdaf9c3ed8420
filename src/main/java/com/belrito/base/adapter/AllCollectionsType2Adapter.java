package com.belrito.base.adapter;

import java.util.List;

/** The collection grid's (type 2) items, page by page. */
public class AllCollectionsType2Adapter extends AllCollectionsType1Adapter {

    public void setData(List collections, int page) {
        show(null, collections, page);
    }
}
