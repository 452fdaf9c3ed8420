/*
 * Shows the sort options as text rows and bolds the current one. The current option is matched by
 * title, not by object identity. A tap stores the tapped option as current, redraws every row so
 * the bold moves, and then passes the option to the listener. A null item list is replaced by an
 * empty one so the count is 0.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;

import app.model.CategoryRealm;
import util.SortSelectionListener;

/**
 * Rows of the sort panel; the current option is bold. A tap makes the option current and tells
 * the listener.
 */
public class CommonSortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Stored as given; this adapter does not read it.
     */
    public String from;
    public CategoryRealm selected;
    public ArrayList<CategoryRealm> items;
    public SortSelectionListener listener;

    public CommonSortListAdapter(Context context, String from, CategoryRealm selected,
                                 ArrayList<CategoryRealm> items, SortSelectionListener listener) {
        this.context = context;
        this.from = from;
        this.selected = selected;
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryRealm item = items.get(position);
        // The row layout's root must be a BelritoTextView; the cast fails for any other root.
        BelritoTextView title = (BelritoTextView) holder.itemView;
        title.setText(item.getTitle());
        // Options with equal titles are all bolded together. With no current option, none is bold.
        boolean current = selected != null && item.getTitle().equals(selected.getTitle());
        title.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        title.setOnClickListener(v -> {
            selected = item;
            // A full redraw is needed because both the old and the new current rows change style.
            notifyDataSetChanged();
            listener.onSortSelected(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
