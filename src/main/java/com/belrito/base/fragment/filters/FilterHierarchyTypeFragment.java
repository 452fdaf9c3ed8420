/*
 * Edits one filter group through a working copy kept in the activity's shared selectedValues.
 * onCreateView seeds that copy from this group's entries in selectedFilters and builds the rows
 * with FilterParser. Each tap or clear changes only the copy and calls reload, which asks the
 * activity to load filters with the copy plus the other groups' chosen values;
 * FilterReloadCallback handles the answer. Done swaps this group's entries in selectedFilters for
 * the copy and closes the page. Leaving the view flags the activity for a refresh.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterItem;
import app.filters.FilterGroup;
import app.filters.FilterParser;
import app.ui.ProductActions;

/**
 * The page of a filter whose values are ticked in the screen's selectedValues; each tick reloads
 * the filters and counts with it (FilterReloadCallback), done takes the ticks in.
 */
public class FilterHierarchyTypeFragment extends Fragment {

    public ShopneyProgressBar progressBar;
    public FilterGroup filterGroup;
    public ArrayList<FilterItem> items;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_page, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        filterGroup = (FilterGroup) getArguments().getSerializable("filter");
        // selectedValues is activity state shared between pages, so it is cleared first; otherwise
        // ticks from a previously opened group would carry over.
        activity.selectedValues.clear();
        for (FilterItem item : activity.selectedFilters) {
            if (filterGroup.id.equals(item.key)) {
                activity.selectedValues.add(item);
            }
        }
        // The applied filters are turned into a map keyed by value, the same keying used for the
        // tick lookups below.
        items = FilterParser.buildFilterItems(filterGroup, activity.selectedValues, FilterParser.toSelectionMap(activity.appliedFilters));
        ((TextView) view.findViewById(R.id.titleTv)).setText(filterGroup.label);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CommonFiltersActivity.Rows() {
            public List<?> rows() {
                return items;
            }

            public void bind(Object row, BelritoTextView title, BelritoTextView detail, CheckBox check) {
                title.setText(((FilterItem) row).label);
                detail.setText(String.valueOf(((FilterItem) row).count));
                // The map is rebuilt on every bind, so the tick state always matches
                // selectedValues as it is at that moment.
                check.setChecked(FilterParser.toSelectionMap(activity.selectedValues).containsKey(((FilterItem) row).value));
            }

            public void click(Object row) {
                // The match is by value, and the stored instance is what gets removed. That
                // instance may be a different object from the row when it was seeded from
                // selectedFilters, so remove(row) could miss it.
                FilterItem chosen = FilterParser.toSelectionMap(activity.selectedValues).get(((FilterItem) row).value);
                if (chosen != null) {
                    activity.selectedValues.remove(chosen);
                } else {
                    activity.selectedValues.add((FilterItem) row);
                }
                reload();
            }

            public ProductActions.OptionHolder holder(View view) {
                return new ProductActions.GroupHolder(view, this);
            }
        });
        // Clear empties only the working copy; selectedFilters stays as it was until done.
        view.findViewById(R.id.clearTv).setOnClickListener(v -> {
            activity.selectedValues.clear();
            reload();
        });
        view.findViewById(R.id.doneBtn).setOnClickListener(v -> {
            // The group's old entries are removed before addAll, so done replaces them rather than
            // duplicating them. Example: selectedFilters has colour=red and the copy has red and
            // blue; afterwards colour=red and colour=blue each appear once.
            activity.removeFilters(filterGroup.id);
            activity.selectedFilters.addAll(activity.selectedValues);
            activity.filtersChanged = true;
            activity.onBackPressed();
        });
        return view;
    }

    /** Loads the filters with the other filters' values and this page's ticks. */
    void reload() {
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        // Example: this group is "size" with M ticked, and selectedFilters holds size=S and
        // colour=red. The selection becomes M and red; S is dropped because it belongs to this
        // group.
        ArrayList<FilterItem> selection = new ArrayList<>(activity.selectedValues);
        for (FilterItem item : activity.selectedFilters) {
            if (!filterGroup.id.equals(item.key)) {
                selection.add(item);
            }
        }
        // Redrawing before the load shows the new ticks at once, and the progress bar stays up
        // until the reload callback runs.
        recyclerView.getAdapter().notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        activity.loadFilters(selection, new FilterReloadCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the counts on the list were loaded with this page's ticks
        ((CommonFiltersActivity) getActivity()).needsRefresh = true;
    }
}
