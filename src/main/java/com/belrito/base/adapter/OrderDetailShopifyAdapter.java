package com.belrito.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonCreateReviewListActivity;

import java.util.List;

import app.handlers.ReviewCreateCallback;
import app.ui.AppNavigationUtils;

/**
 * The lines of one order: title, variant and quantity, line price, and the way to review the
 * ordered product (the write-a-review screen, whose answer comes back through ReviewHandler).
 */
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
        if (line.getVariant() == null || line.getVariant().getProduct() == null) {
            holder.reorder.setVisibility(View.GONE);
            return;
        }
        ((TextView) holder.reorder).setText(R.string.review_list_action_button_title_write);
        holder.reorder.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommonCreateReviewListActivity.class);
            intent.putExtra("productId", line.getVariant().getProduct().getId().a);
            intent.putExtra("from", "order");
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    /**
     * The answer to a review written from an order's line (PlaybackEventDispatcher hands it on):
     * the write-a-review screen that sent it is also the context it shows in.
     */
    public static class ReviewHandler extends ReviewCreateCallback {
        public final Context context;

        public ReviewHandler(CommonCreateReviewListActivity activity, AlertDialog dialog) {
            super(activity, dialog);
            this.context = activity;
        }
    }
}
