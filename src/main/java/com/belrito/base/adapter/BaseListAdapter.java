package com.belrito.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the product list adapters: a list the screen can empty before a new load. */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void clear();
}
