/*
 * Runs on the main thread after a collections load ends. It hides the fragment's loading layout
 * and hides the full-screen loader only when page 0 was loaded. When the flag is true, it also
 * stores the list and has the adapter redraw from the fragment's own state.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;

import java.util.List;

import app.loading.LoadingScreen;
import app.loading.RecyclerLoadingScreen;
import app.ui.OrderReviewPrefs;

public final class AllCollectionsType3Update implements Runnable {

    public final AllCollectionType3Fragment fragment;
    public final boolean refresh;
    public final List items;
    public final AllCollectionsType3Adapter adapter;

    public AllCollectionsType3Update(AllCollectionType3Fragment fragment, boolean refresh, List items, AllCollectionsType3Adapter adapter) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        AllCollectionType3Fragment fragment = this.fragment;
        boolean refresh = this.refresh;
        List items = this.items;
        AllCollectionsType3Adapter adapter = this.adapter;

        RelativeLayout relativeLayout = fragment.loadingLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // Page 0 is the first load, so only then is the loader dismissed; later pages rely on the
        // layout hidden above. The cast requires loadingScreen to hold a RecyclerLoadingScreen.
        if (fragment.page == 0) {
            LoadingScreen listener = fragment.loadingScreen;
            if (listener != null) {
                ((RecyclerLoadingScreen) listener).hide();
            }
        }
        // A false flag skips both saving and redrawing, so the list keeps its old rows. items only
        // goes through p_2.b into saveCollections; the adapter is given the fragment's
        // collections, categoryId and page instead.
        if (refresh) {
            OrderReviewPrefs.saveCollections(com.google.gson.internal.p_2.b(items));
            adapter.refresh(fragment.collections, fragment.categoryId, fragment.page);
        }
    }
}
