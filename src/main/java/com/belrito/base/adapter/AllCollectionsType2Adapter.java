package com.belrito.base.adapter;

import java.util.ArrayList;
import java.util.List;

/** The collection grid's (type 2) items, page by page. */
public class AllCollectionsType2Adapter {
    public final List items = new ArrayList();

    public void setData(List collections, int page) {
        if (page == 0) {
            items.clear();
        }
        items.addAll(collections);
    }
}
