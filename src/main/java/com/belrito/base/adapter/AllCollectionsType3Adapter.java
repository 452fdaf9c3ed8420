package com.belrito.base.adapter;

import java.util.List;

/** The collection grid's (type 3) cells, page by page. */
public class AllCollectionsType3Adapter extends CollectionGridAdapter {

    /** categoryId: the collection the grid was opened for (its menu entry's target), if any. */
    public void refresh(List collections, String categoryId, int page) {
        show(null, collections, page);
    }
}
