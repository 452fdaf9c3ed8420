/*
 * Shows the shop's pickup locations by name and address in the address-row layout from
 * CommonChooseAdressActivity, with its edit and delete buttons hidden. The selected pickup is kept
 * in AppNavigationUtils and matched by id, so the highlight survives a new adapter. A tap stores
 * the location as selected and redraws all rows so the highlight moves. A null list is replaced by
 * an empty one.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonChooseAdressActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.PickupLocation;
import app.ui.AppNavigationUtils;

/**
 * The shop's local pickup locations (name and address); the chosen one is kept as the selected
 * pickup and highlighted. The checkout page the pickup is chosen on is the given web view.
 */
public class LocalPickUpAdapter extends RecyclerView.Adapter<CommonChooseAdressActivity.AddressAdapter.Holder> {
    public final Context context;
    public final WebView webView;
    public List<PickupLocation> locations;

    public LocalPickUpAdapter(Context context, List<PickupLocation> locations, WebView webView) {
        this.context = context;
        this.locations = locations == null ? new ArrayList<>() : locations;
        this.webView = webView;
    }

    @NonNull
    @Override
    public CommonChooseAdressActivity.AddressAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonChooseAdressActivity.AddressAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonChooseAdressActivity.AddressAdapter.Holder holder, int position) {
        PickupLocation location = locations.get(position);
        holder.title.setText(location.getName());
        holder.content.setText(location.getAddress());
        holder.editButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        // Each location's id must be non-null, since equals is called on it. A color of 0 is fully
        // transparent, which clears a highlight left on a recycled row.
        holder.itemView.setBackgroundColor(location.getId().equals(AppNavigationUtils.getSelectedPickupId())
                ? ContextCompat.getColor(context, R.color.base_selected) : 0);
        holder.itemView.setOnClickListener(v -> {
            AppNavigationUtils.setSelectedPickup(location);
            // All rows are redrawn because both the previously selected row and the newly selected
            // one change background.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }
}
