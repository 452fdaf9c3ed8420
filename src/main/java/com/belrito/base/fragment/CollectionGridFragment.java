package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CollectionGridAdapter;

import java.util.ArrayList;
import java.util.List;

import app.async.CollectionsPageQuery;
import app.checkout.AppInitializer;
import app.checkout.ShopifyErrorLogger;
import app.ui.AppNavigationUtils;
import app.ui.BoolCallback;
import app.ui.ProductMapper;
import kotlin.Unit;
import model.CollectionInfo;

/**
 * The collection grids' common part: the list in the grid's columns with the loading overlay, the
 * shop's collections page by page (CollectionsPageQuery, after the last page's cursor; the next
 * page when the list is scrolled to its end), and a cell's tap, which opens the collection's
 * products.
 */
public abstract class CollectionGridFragment<A extends CollectionGridAdapter> extends BaseFragment {
    public RecyclerView recyclerView;
    public RelativeLayout loadingLayout;
    /** The cursor of the last collection loaded, which the next page continues after. */
    public String cursor;
    public boolean hasNextPage;
    public boolean loading;
    public final int columns;
    public final A adapter;

    protected CollectionGridFragment(int columns, A adapter) {
        this.columns = columns;
        this.adapter = adapter;
        adapter.fragment = this;
    }

    /** Loads the given page (0: from the start) into the grid. */
    protected abstract void loadPage(int page);

    /** The page shown last. */
    protected abstract int lastPage();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_collection, container, false);
        recyclerView = view.findViewById(R.id.collection_list);
        loadingLayout = view.findViewById(R.id.collection_loading);
        View allProducts = view.findViewById(R.id.collection_all_products);
        allProducts.setOnClickListener(allProductsListener());
        allProducts.setVisibility(allProductsListener() == null ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                if (hasNextPage && !loading && !list.canScrollVertically(1)) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadPage(lastPage() + 1);
                }
            }
        });
        loadPage(0);
        return view;
    }

    /** The "All products" button above the grid, where the grid has one. */
    protected View.OnClickListener allProductsListener() {
        return null;
    }

    /** The skeleton shown in the list while the first page loads. */
    protected m1.c.b_2 skeleton() {
        m1.c.b_2 builder = new m1.c.b_2(recyclerView);
        builder.a = adapter;
        builder.c = R.layout.item_skeleton_theme5;
        return builder;
    }

    /**
     * Asks the storefront for the page of collections after cursor (from the start for page 0);
     * they join items, and done hears whether the page came.
     */
    protected void requestCollections(int page, List items, BoolCallback done) {
        loading = true;
        if (page == 0) {
            cursor = null;
        }
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), new CollectionsPageQuery(cursor));
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(result -> {
            ca.b_2 response = (ca.b_2) result;
            boolean success = AppInitializer.hasUsableData(response);
            if (success) {
                fa.a_2 connection = (fa.a_2) ((fa.a_2) ((ca.b_2.b_3) response).a.b).e("collections");
                List<ca.o_2.x7_2> nodes = new ArrayList<>();
                for (Object edge : (List) connection.e("edges")) {
                    cursor = (String) ((fa.a_2) edge).e("cursor");
                    nodes.add((ca.o_2.x7_2) ((fa.a_2) edge).e("node"));
                }
                hasNextPage = Boolean.TRUE.equals(((fa.a_2) connection.e("pageInfo")).e("hasNextPage"));
                if (page == 0) {
                    items.clear();
                }
                items.addAll(ProductMapper.mapLineItems(nodes, BelritoApplication.instance.storeConfig));
            } else {
                ShopifyErrorLogger.logError(query, response, "Shopify", "getCollections", null);
            }
            loading = false;
            done.onDone(success);
            return Unit.INSTANCE;
        });
    }

    /** A cell's tap: the collection's products (the list's ALL_COLLECTION kind). */
    public void openCollection(CollectionInfo collection) {
        AppNavigationUtils.openProductList(getSafeContext(), "TYPE1", collection.getCategoryID(), collection.getTitle(),
                null, null, "ALL_COLLECTION");
    }
}
