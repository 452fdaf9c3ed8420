package com.belrito.base.adapter;

/** The sub-collection grid's cells: the parent collection first, then its sub-collections. */
public class AllCollectionsType2SubAdapter extends AllCollectionsType1Adapter {
}
