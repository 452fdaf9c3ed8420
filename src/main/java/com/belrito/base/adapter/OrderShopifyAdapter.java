/*
 * Binds each order-history entry into an item_order row. It reads the order's name, processing
 * time and fulfilment status by key, and formats its total with formatPrice. Tapping the row
 * starts CommonOrderDetailActivity with the order as the "order" extra. The reorder button gets a
 * ReorderClickListener that holds this adapter and the order, so the listener can reach the
 * activity and the loading view kept here. OrderDetailShopifyAdapter reuses Holder for its own
 * rows.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonOrderDetailActivity;

import java.util.List;

import app.listeners.ReorderClickListener;
import app.ui.AppNavigationUtils;

/**
 * The rows of the order history: name, date, status and total. A row opens the order, its button
 * orders the lines again; the loading view (the list's spinner) shows while a reorder brings the
 * products in.
 */
public class OrderShopifyAdapter extends RecyclerView.Adapter<OrderShopifyAdapter.Holder> {
    public final List<ca.o_2.d8_2> items;
    public final Activity activity;
    public final View emptyView;
    public View loadingView;
    public View progressView;

    public OrderShopifyAdapter(List<ca.o_2.d8_2> items, Activity activity, View emptyView) {
        this.items = items;
        this.activity = activity;
        this.emptyView = emptyView;
        // The loading view is looked up once, in the activity's layout, so the activity's content
        // view must already be set when the adapter is built. progressView points to the same
        // view.
        loadingView = activity.findViewById(R.id.order_loading);
        progressView = loadingView;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ca.o_2.a8_2 order = items.get(position).getOrder();
        String date = String.valueOf(order.e("processedAt"));
        holder.name.setText((String) order.e("name"));
        // Only the first ten characters of the processing time are shown. A longer value is cut to
        // ten, and the Math.min bound keeps a shorter value whole instead of throwing.
        holder.info.setText(date.substring(0, Math.min(10, date.length())) + "  " + order.e("fulfillmentStatus") + "\n"
                + AppNavigationUtils.formatPrice(order.getTotalPrice().getAmount(), order.getTotalPrice().getCurrencyCode()));
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, CommonOrderDetailActivity.class).putExtra("order", order)));
        // A new listener is made on every bind, so a recycled row's button acts on the order now
        // bound to it, not on the one it showed before.
        holder.reorder.setOnClickListener(new ReorderClickListener(this, order));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the three views of an item_order row. reorder is a plain View so that each adapter can
     * give it its own label and action.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;
        final View reorder;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.order_name);
            info = view.findViewById(R.id.order_info);
            reorder = view.findViewById(R.id.order_reorder);
        }
    }
}
