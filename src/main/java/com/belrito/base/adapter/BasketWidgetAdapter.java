/*
 * Shows product cells (title and price) in a horizontal widget row and opens a product's detail
 * screen on tap. The caller's product list is used as given. Each bind chooses the price text and
 * sets a click listener for that cell's product.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.ArrayList;

import app.model.ProductInfo;
import app.ui.AppNavigationUtils;

/** The product cells of a basket widget row (favorites, recently viewed, featured); a tap opens the product. */
public class BasketWidgetAdapter extends RecyclerView.Adapter<BasketWidgetAdapter.WidgetHolder> {
    public final Context context;
    public final ArrayList<ProductInfo> products;

    public BasketWidgetAdapter(Context context, ArrayList<ProductInfo> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public WidgetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WidgetHolder(LayoutInflater.from(context).inflate(R.layout.item_showcase_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WidgetHolder holder, int position) {
        ProductInfo product = products.get(position);
        holder.title.setText(product.getTitle());
        // A non-empty formatted price is shown as it is. Otherwise the display price is formatted
        // with the currency code, and a null display price clears the text. For example, formatted
        // price "" with display price 12.5 gives formatPrice(12.5, currencyCode).
        holder.price.setText(TextUtils.isEmpty(product.getFormattedPrice()) ? (product.getDisplayPrice() == null ? null : AppNavigationUtils.formatPrice(product.getDisplayPrice(), product.getCurrencyCode())) : product.getFormattedPrice());
        holder.itemView.setOnClickListener(v -> {
            // The detail screen's class comes from AppNavigationUtils by the key "productDetail",
            // not from a fixed class.
            Intent intent = new Intent(context, AppNavigationUtils.getActivityClass("productDetail", true));
            // The listener captures this bind's product, so a recycled cell opens the product it
            // currently shows.
            intent.putExtra("productId", product.getId());
            intent.putExtra("position", 0);
            context.startActivity(intent);
        });
    }

    public static class WidgetHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;

        public WidgetHolder(View view) {
            super(view);
            title = view.findViewById(R.id.itemTitleTv);
            price = view.findViewById(R.id.priceTv);
        }
    }
}
