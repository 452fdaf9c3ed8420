/*
 * Lists ShopCurrency rows in the platform's single-choice layout and keeps the choice in
 * selectedCurrency, which the owner reads back. Rows match the choice by countryCode rather than
 * by identity, so the check mark follows the country even when the selected object is a different
 * instance.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.ShopCurrency;

/**
 * The shop's currencies, one row per country ("Germany - EUR €"); a tap makes the row the
 * selected currency.
 */
public class ShopifyCurrencyAdapter extends RecyclerView.Adapter<ShopifyCurrencyAdapter.ViewHolder> {
    public final List<ShopCurrency> currencies;
    public ShopCurrency selectedCurrency;

    public ShopifyCurrencyAdapter(List<ShopCurrency> currencies, ShopCurrency selectedCurrency) {
        this.currencies = currencies;
        this.selectedCurrency = selectedCurrency;
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopCurrency currency = currencies.get(position);
        holder.text.setText(currency.countryName + " - " + currency.code + " " + currency.symbol);
        // A null selection leaves every row unchecked. Two rows that share a countryCode would
        // both show as checked.
        holder.text.setChecked(selectedCurrency != null && currency.countryCode.equals(selectedCurrency.countryCode));
        holder.itemView.setOnClickListener(v -> {
            selectedCurrency = currency;
            // Rebinds the whole list so the previously checked row loses its mark and every
            // visible row reads the new selectedCurrency.
            notifyDataSetChanged();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public ViewHolder(View view) {
            super(view);
            // The single-choice layout's root view is itself the CheckedTextView, so this cast
            // holds only for that layout.
            text = (CheckedTextView) view;
        }
    }
}
