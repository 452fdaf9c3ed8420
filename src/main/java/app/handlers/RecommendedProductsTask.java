/*
 * Runnable whose use is fixed by its constructor. The basket constructor sets type 0, which loads
 * a checkout by value. The product-detail constructor sets type 1, which shows recommended
 * products. For type 1, a success with a non-empty list shows the recommendation views, appends a
 * copy of the list to the related-products adapter and refreshes it. An empty list or a failure
 * hides the whole recommended block instead.
 */
package app.handlers;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ProductInfo;
import app.theme5.Theme5ViewIds;
import app.ui.OrderReviewPrefs;

public final class RecommendedProductsTask implements Runnable {
    public final int actionType;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public final void run() {
        switch (this.actionType) {
            case 0:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                String value = (String) this.payload;
                boolean enabled = this.flag;
                commonBasketActivity.loadCheckout(value, enabled);
                return;
            default:
                Theme5ProductDetailActivity theme5ProductDetailActivity = (Theme5ProductDetailActivity) this.target;
                boolean succeeded = this.flag;
                // results[0] is read as the product list only on success, so a failure may carry
                // any payload.
                Object[] results = (Object[]) this.payload;
                if (succeeded) {
                    io.realm.RealmList products = (io.realm.RealmList) results[0];
                    if (products.size() != 0) {
                        theme5ProductDetailActivity.recommendedTitle.setVisibility(0);
                        theme5ProductDetailActivity.relatedProductsRecycler.setVisibility(0);
                        theme5ProductDetailActivity.noRecommendedView.setVisibility(8);
                        List newProducts = new ArrayList();
                        newProducts.addAll(products);
                        RecommendedProductsAdapter recommendedProductsAdapter = theme5ProductDetailActivity.relatedProductsAdapter;
                        // The check covers the new products; those already in the adapter were
                        // checked when they came.
                        Iterator it = newProducts.iterator();
                        // Flag the adapter when a listed product is not stored locally
                        while (it.hasNext()) {
                            // Each lookup uses the default Realm instance. The loop stops at the
                            // first product not found locally, so one missing id is enough to set
                            // the flag.
                            if (OrderReviewPrefs.findProductById(io.realm.Realm.getDefaultInstance(), ((ProductInfo) it.next()).getId()) == null) {
                                recommendedProductsAdapter.hasUncachedProducts = true;
                                break;
                            }
                        }
                        // New products are appended after any earlier ones rather than replacing
                        // them, and notifyDataSetChanged redraws the whole list.
                        recommendedProductsAdapter.products.addAll(newProducts);
                        recommendedProductsAdapter.notifyDataSetChanged();
                        return;
                    }
                    theme5ProductDetailActivity.findViewById(Theme5ViewIds.recommendedLy).setVisibility(8);
                    return;
                }
                theme5ProductDetailActivity.findViewById(Theme5ViewIds.recommendedLy).setVisibility(8);
                return;
        }
    }

    /**
     * Type 0: value and enabled go straight to loadCheckout.
     */
    public RecommendedProductsTask(CommonBasketActivity commonBasketActivity, String value, boolean enabled) {
        this.actionType = 0;
        this.target = commonBasketActivity;
        this.payload = value;
        this.flag = enabled;
    }

    /**
     * Type 1: on success, results must hold the product list at index 0.
     */
    public RecommendedProductsTask(Theme5ProductDetailActivity theme5ProductDetailActivity, boolean succeeded, Object[] results) {
        this.actionType = 1;
        this.target = theme5ProductDetailActivity;
        this.flag = succeeded;
        this.payload = results;
    }
}
