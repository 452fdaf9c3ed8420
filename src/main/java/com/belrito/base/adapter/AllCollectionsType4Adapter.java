package com.belrito.base.adapter;

/** The collection grid's (type 4) cells, page by page. */
public class AllCollectionsType4Adapter extends AllCollectionsType3Adapter {
}
