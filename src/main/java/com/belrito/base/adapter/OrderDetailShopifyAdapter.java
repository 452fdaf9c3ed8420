package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.List;

import app.ui.AppNavigationUtils;

/** The lines of one order: title, variant and quantity, line price. */
public class OrderDetailShopifyAdapter extends RecyclerView.Adapter<OrderShopifyAdapter.Holder> {
    public final Context context;
    public final List<ca.o_2.i8_2> lines;

    public OrderDetailShopifyAdapter(Context context, List<ca.o_2.i8_2> lines) {
        this.context = context;
        this.lines = lines;
    }

    @NonNull
    @Override
    public OrderShopifyAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderShopifyAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderShopifyAdapter.Holder holder, int position) {
        ca.o_2.OrderLineItem line = lines.get(position).getNode();
        String variant = line.getVariant() == null ? null : line.getVariant().getVariantTitle();
        holder.name.setText(line.getTitle());
        holder.info.setText((variant == null || "Default Title".equalsIgnoreCase(variant) ? "" : variant + "  ") + "x" + line.getQuantity()
                + "  " + AppNavigationUtils.formatPrice(line.getLinePrice().getAmount(), line.getLinePrice().getCurrencyCode()));
        holder.reorder.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }
}
