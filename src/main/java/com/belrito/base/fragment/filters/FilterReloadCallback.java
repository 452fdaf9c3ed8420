package com.belrito.base.fragment.filters;

import com.belrito.base.activity.CommonFiltersActivity;

import app.handlers.FilterUpdateRunnable;
import app.ui.BoolCallback;

/** Takes a reload of the hierarchy page's filters into the screen and the page (FilterUpdateRunnable 1). */
public class FilterReloadCallback implements BoolCallback {

    public final FilterHierarchyTypeFragment fragment;

    public FilterReloadCallback(FilterHierarchyTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone(boolean success) {
        if (success) {
            ((CommonFiltersActivity) fragment.getActivity()).showFilters();
        }
        fragment.getActivity().runOnUiThread(new FilterUpdateRunnable(this, success, 1));
    }
}
