package com.belrito.base.adapter;

/** The review sort list: the callback that a chosen sort option reaches. */
public final class ReviewSortListAdapter {
    private ReviewSortListAdapter() {
    }

    public interface SortCallback {
    }
}
