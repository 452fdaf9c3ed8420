/*
 * Runs one of two UI-side continuations, selected by mode, over five untyped slots filled by the
 * constructor. Mode 0 merges a products connection from a response into a new list and saves the
 * mapped products; ProductsFetchCallback then carries on from the save. Every other mode applies a
 * loaded page of items to a Theme5CategoryFragment: filter items, progress bar, skeleton,
 * empty-state layout, quick-sort view, adapter contents and the next cursor or page. The slot
 * meanings in the two branches differ, so callers must fill the slots in the order the chosen
 * branch reads them.
 */
package app.checkout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.belrito.base.view.BelritoTextView;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import app.ui.ProductListCallback;
import app.ui.ProductMapper;

import io.realm.Realm;

import java.util.List;
import java.util.Objects;

import sorting.QuickSortHandler;
import util.QuickSortListener;

import app.model.AnalyticsConfig;
import app.model.CategoryRealm;
import app.model.ProductInfo;


import m1.d_2;

public final class DispatchRunnable implements java.lang.Runnable {
    /**
     * The five Object slots have no fixed type; each branch of run casts them to its own types,
     * and a wrong order fails with ClassCastException at the cast.
     */
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final java.lang.Object third;
    public final java.lang.Object fourth;
    public final java.lang.Object fifth;
    public final int mode;

    public DispatchRunnable(java.lang.Object objFirst, java.lang.Object objSecond, java.lang.Object objThird, java.lang.Object objFourth, java.lang.Object objFifth, int modeIndex) {
        this.mode = modeIndex;
        this.first = objFirst;
        this.second = objSecond;
        this.third = objThird;
        this.fourth = objFourth;
        this.fifth = objFifth;
    }

    @Override
    public final void run() {
        // Only mode 0 is handled separately; any other value, including negative ones, goes to the
        // fragment branch.
        switch (this.mode) {
            case 0: {
                io.realm.RealmList existing = (io.realm.RealmList) this.first;
                ca.b_2 response = (ca.b_2) this.second;
                Activity activity = (Activity) this.third;
                CategoryRealm category = (CategoryRealm) this.fourth;
                ProductListCallback callback = (ProductListCallback) this.fifth;
                io.realm.RealmList result = new io.realm.RealmList<>();
                // The result list starts as a copy of the earlier products, or empty when there
                // are none, so the existing list itself is not modified here.
                if (existing != null) {
                    result.addAll(existing);
                }
                // The response must be a ca.b_2.b_3 instance whose a.b holds a "products" node;
                // this branch has no type or null check and no catch.
                ca.o_2.f9_2 productsNode = (ca.o_2.f9_2) ((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).e("products");
                List<ca.o_2.i9_2> list = productsNode.getEdges();
                if (list.size() > 0) {
                    io.realm.RealmList<ProductInfo> productInfos = ProductMapper.toProducts(list);
                    Realm.getDefaultInstance().close();
                    // Further work, including the result callback, happens in
                    // ProductsFetchCallback after saving.
                    OrderReviewPrefs.saveProducts(productInfos, new ProductsFetchCallback(result, productsNode, activity, list, category, callback));
                } else {
                    // With no edges, the callback receives an empty list, a null cursor, zero
                    // counts and null filters; only the next-page flag comes from the response.
                    callback.onProducts(new io.realm.RealmList<>(), null, 0, productsNode.getPageInfo().hasNextPage(), null, 0);
                }
                return;
            }
            default: {
                // Other modes' slots: fragment, filter items, product items, next-page flag,
                // cursor.
                Theme5CategoryFragment fragment = (Theme5CategoryFragment) this.first;
                List products = (List) this.second;
                List items = (List) this.third;
                Boolean soldOutEnabled = (Boolean) this.fourth;
                String cursor = (String) this.fifth;
                String filterKeyword = Theme5CategoryFragment.updatedProductId;
                // A null fragment throws here, outside the try, before any view is touched.
                Objects.requireNonNull(fragment);
                try {
                    // When filtering is on, the products slot becomes the fragment's filter items,
                    // and the filter label is rebound only if its view exists.
                    if (AnalyticsConfig.isFilterEnabled()) {
                        fragment.filterItems = products;
                        BelritoTextView titleView = fragment.filterTextView;
                        if (titleView != null) {
                            fragment.bindFilterView(titleView);
                        }
                    }
                    fragment.progressBar.setVisibility(View.GONE);
                    if (items != null) {
                        // The fourth slot's Boolean becomes the fragment's hasNextPage.
                        fragment.hasNextPage = soldOutEnabled;
                        // An empty adapter marks a first load, so the skeleton is hidden and the
                        // root layout is shown only then; later pages skip straight to addItems.
                        if (fragment.adapter != null && ((Theme5ItemListAdapter) fragment.adapter).items.isEmpty()) {
                            d_2 skeleton = fragment.skeletonScreen;
                            if (skeleton != null) {
                                skeleton.a();
                            }
                            LinearLayout layout = fragment.rootLayout;
                            if (layout != null) {
                                layout.setVisibility(View.VISIBLE);
                            }
                            // An empty first page hides the list, shows the no-product layout and
                            // returns before the adapter, the cursor and the quick-sort refresh
                            // are updated.
                            if (items.size() < 1) {
                                LinearLayout layout1 = fragment.rootLayout;
                                if (layout1 != null) {
                                    layout1.setVisibility(View.GONE);
                                }
                                fragment.noProductLayout.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                fragment.noProductLayout.setVisibility(View.GONE);
                                // The quick-sort view is shown only when there is a search term,
                                // the view exists and the stored setting enables it; nothing here
                                // hides it again.
                                if (!AppNavigationUtils.isEmpty(fragment.searchTerm) && fragment.quickSortView != null) {
                                    boolean isEnabled = OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isQuickSortEnabled();
                                    if (isEnabled) {
                                        fragment.quickSortView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        ((Theme5ItemListAdapter) fragment.adapter).addItems(items);
                        fragment.nextCursor = cursor;
                        // A cursor made only of digits also sets the page number: "3" sets
                        // nextPage to 3. A non-numeric cursor updates nextCursor and leaves
                        // nextPage unchanged.
                        if (cursor != null && TextUtils.isDigitsOnly(cursor)) {
                            fragment.nextPage = Integer.parseInt(fragment.nextCursor);
                        }
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        fragment.progressBar.setVisibility(View.GONE);
                        // The no-product layout appears for a null items list only when no cursor
                        // was stored by an earlier page.
                        if (fragment.nextCursor == null) {
                            fragment.noProductLayout.setVisibility(View.VISIBLE);
                            d_2 skeleton = fragment.skeletonScreen;
                            if (skeleton != null) {
                                skeleton.a();
                            }
                        }
                    }
                    // The quick-sort refresh runs after both the items path and the null-items
                    // path, but not after the empty-first-page return.
                    QuickSortListener quickSortListener = fragment.quickSortListener;
                    if (quickSortListener != null) {
                        ((QuickSortHandler) quickSortListener).refresh(true);
                    }
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
