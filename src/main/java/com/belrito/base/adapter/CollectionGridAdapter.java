/*
 * Holds the cells of the collection grids and lets subclasses fill them page by page through show.
 * Page 0 replaces the cells, with an optional parent collection first; later pages append. Each
 * cell binds a CollectionInfo's title and image, and a tap hands that collection to the fragment
 * field, which must be set before any cell is tapped.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.fragment.CollectionGridFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import model.CollectionInfo;

/** The collection grids' cells: the collection's image and title; a tap goes to the grid. */
public class CollectionGridAdapter extends RecyclerView.Adapter<CollectionGridAdapter.Holder> {
    /**
     * Raw list of CollectionInfo objects; onBindViewHolder casts each element, so anything else
     * added here fails when bound.
     */
    public final List items = new ArrayList();
    public CollectionGridFragment<?> fragment;

    /**
     * The page's collections: page 0 replaces the cells (the parent, when given, first: its cell
     * opens the parent's own products), later pages add to them.
     */
    protected void show(CollectionInfo parent, List collections, int page) {
        // For example, page 0 with a parent and 10 collections gives 11 cells; page 1 with 10 more
        // then gives 21.
        if (page == 0) {
            items.clear();
            if (parent != null) {
                items.add(parent);
            }
        }
        items.addAll(collections);
        // The whole grid is redrawn, even when a page only appends.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CollectionInfo collection = (CollectionInfo) items.get(position);
        holder.title.setText(collection.getTitle());
        // Without an image the ImageView is left as it was, so a reused cell can keep the previous
        // collection's picture.
        if (collection.getImage() != null) {
            Glide.with(holder.image.getContext()).load(collection.getImage().getUrl()).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> fragment.openCollection(collection));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.collection_image);
            title = view.findViewById(R.id.collection_title);
        }
    }
}
