/*
 * Edits one filter group directly in the activity's selectedFilters. A row tap adds or removes
 * that value at once and sets filtersChanged and needsRefresh. Clear removes all of the group's
 * entries. Done only closes the page, since every change is already applied. Rows and counts are
 * the group's values as passed in the arguments; nothing is reloaded here.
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

import java.util.List;

import app.filter.FilterItem;
import app.filters.FilterGroup;

/** The page of a brand-like filter: each tick takes the value into the screen's filters at once. */
public class FilterVendorTypeFragment extends Fragment {

    public FilterGroup filter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_page, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        filter = (FilterGroup) getArguments().getSerializable("filter");
        ((TextView) view.findViewById(R.id.titleTv)).setText(filter.label);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CommonFiltersActivity.Rows() {
            public List<?> rows() {
                return filter.values;
            }

            public void bind(Object row, BelritoTextView title, BelritoTextView detail, CheckBox check) {
                title.setText(((FilterItem) row).label);
                detail.setText(String.valueOf(((FilterItem) row).count));
                check.setChecked(find((FilterItem) row) != null);
            }

            public void click(Object row) {
                FilterItem chosen = find((FilterItem) row);
                if (chosen != null) {
                    // The stored instance found by key and value is removed, because it may be a
                    // different object from the tapped row.
                    activity.selectedFilters.remove(chosen);
                } else {
                    activity.selectedFilters.add((FilterItem) row);
                }
                activity.filtersChanged = true;
                activity.needsRefresh = true;
                // A redraw is enough here because the rows' source, filter.values, does not
                // change; only the ticks do.
                notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.clearTv).setOnClickListener(v -> {
            activity.removeFilters(filter.id);
            activity.filtersChanged = true;
            // Redraws so that every tick of this group disappears after removeFilters.
            recyclerView.getAdapter().notifyDataSetChanged();
        });
        view.findViewById(R.id.doneBtn).setOnClickListener(v -> activity.onBackPressed());
        return view;
    }

    /** The chosen filter of the same value, or null. */
    FilterItem find(FilterItem value) {
        for (FilterItem item : ((CommonFiltersActivity) getActivity()).selectedFilters) {
            if (item.key.equals(value.key) && item.value.equals(value.value)) {
                return item;
            }
        }
        return null;
    }
}
