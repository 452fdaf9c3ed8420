package com.belrito.base.fragment.filters;

import com.belrito.base.activity.CommonFiltersActivity;

import app.handlers.FilterUpdateRunnable;
import app.ui.BoolCallback;

/** Takes a reload of the hierarchy page's filters into the screen and the page (FilterUpdateRunnable 1). */
public class FilterHierarchyTypeFragment$a implements BoolCallback {

    public final FilterHierarchyTypeFragment this$0;

    public FilterHierarchyTypeFragment$a(FilterHierarchyTypeFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onDone(boolean success) {
        if (success) {
            ((CommonFiltersActivity) this$0.getActivity()).showFilters();
        }
        this$0.getActivity().runOnUiThread(new FilterUpdateRunnable(this, success, 1));
    }
}
