/*
 * Runnable that finishes one of two kinds of async request, chosen by mode. Mode 0 ends a type-2
 * collection page load: it hides the loading views, and on success stores the list and refreshes
 * the adapter. Any other mode ends a shipping update. On success that branch stores the first
 * response item as the application's shipping data and goes back; on failure it runs an
 * ErrorDialogTask with the update results on the UI thread. The Object fields hold different types
 * for each mode and are cast only inside run.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.AllCollectionsType2Adapter;
import com.belrito.base.fragment.AllCollectionType2Fragment;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import app.handlers.ErrorDialogTask;
import app.ui.OrderReviewPrefs;

import java.util.List;

public final class CollectionUpdateRunnable implements Runnable {
    public final Object fragment;
    public final boolean success;
    public final Object data;
    public final Object adapter;
    /**
     * 0 means a collection page and anything else means a shipping update. The value decides the
     * casts in run, so passing the wrong field types for the mode throws ClassCastException.
     */
    public final int mode;

    public CollectionUpdateRunnable(BaseFragment fragment, boolean success, Object data, Object adapter, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.success = success;
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AllCollectionType2Fragment fragment = (AllCollectionType2Fragment) this.fragment;
                boolean loaded = this.success;
                List collectionList = (List) this.data;
                AllCollectionsType2Adapter adapter = (AllCollectionsType2Adapter) this.adapter;
                RelativeLayout relativeLayout = fragment.loadingLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                // Only the first page (currentPage 0) hides the skeleton screen.
                if (fragment.currentPage == 0) {
                    m1.d_2 loader = fragment.skeletonScreen;
                    if (loader != null) {
                        ((m1.c) loader).a();
                    }
                }
                if (loaded) {
                    OrderReviewPrefs.saveCollections(com.google.gson.internal.p_2.b(collectionList));
                    // The adapter reads the fragment's collectionItems and currentPage. The list
                    // in data is only stored.
                    adapter.setData(fragment.collectionItems, fragment.currentPage);
                }
                return;
            default:
                CommonShippingFragment fragment2 = (CommonShippingFragment) this.fragment;
                boolean updated = this.success;
                Object[] response = (Object[]) this.data;
                Object[] updateResults = (Object[]) this.adapter;
                if (updated) {
                    // On success the response array must hold at least one element, and element 0
                    // must be the shipping data type. An empty array throws.
                    BelritoApplication.instance.shippingData = (ca.o_2.f6_2) response[0];
                    fragment2.hostActivity.onBackPressed();
                } else if (fragment2.getActivity() != null) {
                    // The failure is only shown while the fragment is attached to an activity;
                    // otherwise it is dropped.
                    fragment2.getActivity().runOnUiThread(new ErrorDialogTask(fragment2, updateResults, 1));
                }
        }
    }
}
