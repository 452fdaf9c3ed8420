/*
 * Shows the states in items, with the one whose name equals current tinted base_selected. A tap
 * reports success and the tapped Country.State through the callback; the adapter itself keeps no
 * selection.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.ArrayList;

import app.checkout.ResultCallback;
import app.model.Country;

/**
 * The state picker's rows: a country's states by name, the one in the form's field highlighted; a
 * tapped state goes to the callback.
 */
public class StateListAdapter extends RecyclerView.Adapter<StateListAdapter.Holder> {
    public final Context context;
    public final String current;
    public final ResultCallback callback;
    /**
     * Starts empty. The owner fills or replaces the list and must notify the adapter, since
     * nothing here does.
     */
    public ArrayList<Country.State> items = new ArrayList<>();

    public StateListAdapter(Context context, String current, ResultCallback callback) {
        this.context = context;
        this.current = current;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Country.State state = items.get(position);
        holder.name.setText(state.name);
        // Colour 0 is fully transparent and resets a recycled row that was highlighted before. The
        // match is an exact, case-sensitive name comparison, so current must be spelled exactly as
        // the state's name.
        holder.itemView.setBackgroundColor(state.name.equals(current) ? ContextCompat.getColor(context, R.color.base_selected) : 0);
        holder.itemView.setOnClickListener(v -> callback.onResult(true, state));
    }

    @Override
    public int getItemCount() {
        // items is public and may be set to null, in which case the count is 0 and
        // onBindViewHolder is never reached.
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }
}
