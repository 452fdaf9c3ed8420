/*
 * Keeps rating ticks local to this page. They are seeded from the activity's selectedFilters
 * entries whose key is this filter's id. Row taps toggle entries in selectedRatings by value and
 * only redraw, with no reload. The clear and done buttons hand this fragment to their listeners,
 * which work from its fields. The rows and counts are the group's values exactly as they arrived
 * in the arguments.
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

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterItem;
import app.handlers.ChoiceClickListener;
import app.filters.FilterGroup;

/**
 * The page of a rating filter: ratings are ticked here (clear: ChoiceClickListener 3) and taken
 * into the screen's filters only when the page is applied (MultiClickListener2 3).
 */
public class FilterRatingTypeFragment extends Fragment {

    /** The ratings ticked on this page. */
    public ArrayList<FilterItem> selectedRatings = new ArrayList<>();
    /** What the apply takes in: the ticked ratings themselves, so a clear empties both. */
    public ArrayList<FilterItem> selectedItems = selectedRatings;
    /** The rating filter's id. */
    public String filterType;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_page, container, false);
        FilterGroup filter = (FilterGroup) getArguments().getSerializable("filter");
        filterType = filter.id;
        // Matching on key alone ensures every seeded entry belongs to this filter, which is what
        // lets find compare values only.
        for (FilterItem item : ((CommonFiltersActivity) getActivity()).selectedFilters) {
            if (filterType.equals(item.key)) {
                selectedRatings.add(item);
            }
        }
        ((TextView) view.findViewById(R.id.titleTv)).setText(filter.label);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CommonFiltersActivity.Rows() {
            public List<?> rows() {
                // The rows come straight from the filter passed in the arguments, so their counts
                // are not reloaded while the page is open.
                return filter.values;
            }

            public void bind(Object row, BelritoTextView title, BelritoTextView detail, CheckBox check) {
                title.setText(((FilterItem) row).label);
                detail.setText(String.valueOf(((FilterItem) row).count));
                // A row shows as ticked when selectedRatings holds an entry with the same value,
                // even if it is a different object.
                check.setChecked(find((FilterItem) row) != null);
            }

            public void click(Object row) {
                FilterItem chosen = find((FilterItem) row);
                if (chosen != null) {
                    // The found stored instance is removed, not the row, because the row and a
                    // seeded entry can be distinct objects with equal values.
                    selectedRatings.remove(chosen);
                } else {
                    selectedRatings.add((FilterItem) row);
                }
                // Only redraws the list; nothing reaches the screen's filters until done is
                // pressed.
                notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.clearTv).setOnClickListener(new ChoiceClickListener(this, 3));
        view.findViewById(R.id.doneBtn).setOnClickListener(new app.handlers.MultiClickListener2(this, 3));
        return view;
    }

    /**
     * A linear scan that returns the first entry with an equal value, or null when none is ticked.
     */
    FilterItem find(FilterItem value) {
        for (FilterItem item : selectedRatings) {
            if (item.value.equals(value.value)) {
                return item;
            }
        }
        return null;
    }
}
