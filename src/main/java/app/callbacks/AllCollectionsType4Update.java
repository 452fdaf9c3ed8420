/*
 * Runs on the main thread after a collections load ends. It hides the fragment's loading layout
 * and dismisses the full-screen loader only for page 0. When the flag is true, it stores the list
 * and has the adapter redraw from the fragment's fields.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import java.util.List;

import app.loading.LoadingScreen;
import app.loading.RecyclerLoadingScreen;
import app.ui.OrderReviewPrefs;

public final class AllCollectionsType4Update implements Runnable {

    public final AllCollectionType4Fragment fragment;
    public final boolean refresh;
    public final List items;
    public final AllCollectionsType4Adapter adapter;

    public AllCollectionsType4Update(AllCollectionType4Fragment fragment, boolean refresh, List items, AllCollectionsType4Adapter adapter) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        AllCollectionType4Fragment fragment = this.fragment;
        boolean refresh = this.refresh;
        List items = this.items;
        AllCollectionsType4Adapter adapter = this.adapter;

        RelativeLayout relativeLayout = fragment.loadingLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // Only the first page shows the full-screen loader, so later pages skip it. loadingScreen
        // must hold a RecyclerLoadingScreen for the cast to succeed.
        if (fragment.page == 0) {
            LoadingScreen listener = fragment.loadingScreen;
            if (listener != null) {
                ((RecyclerLoadingScreen) listener).hide();
            }
        }
        // With a false flag nothing is stored or redrawn. The adapter is refreshed from
        // fragment.collections, categoryId and page, while items is used only for saveCollections
        // through p_2.b.
        if (refresh) {
            OrderReviewPrefs.saveCollections(com.google.gson.internal.p_2.b(items));
            adapter.refresh(fragment.collections, fragment.categoryId, fragment.page);
        }
    }
}
