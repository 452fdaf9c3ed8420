/*
 * Implements several interfaces, and each one casts the single source field to the type it needs.
 * The result callback stores the first shipping rate and its parsed price on the review fragment,
 * then posts a UI update. The completion listener hides a view. The two query writers append
 * checkoutCustomerAssociateV2 with the checkout's fields, and productRecommendations with product
 * fields.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.ReviewSortListAdapter;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.List;

import app.runnables.ShippingErrorRunnable;
import app.checkout.CheckoutFields;
import app.checkout.ProductFieldSelector;
import app.checkout.ResultCallback;
import app.ui.AppNavigationUtils;
import app.ui.CompletionListener;
import runnables.ArgRunnable;

/**
 * Shared callback whose source is a {@link CommonReviewFragment}, a {@link View}, an access
 * token or a product id, depending on the interface it is used through.
 */
public final class ReviewCallback
    implements ReviewSortListAdapter.SortCallback, CompletionListener, ResultCallback,
        ca.o_2.w7_2, ca.o_2.ga {
  public final Object source;

  public ReviewCallback(Object source) {
    this.source = source;
  }

  @Override
  public void onResult(boolean result, Object[] results) {
    CommonReviewFragment reviewFragment = (CommonReviewFragment) source;
    // On success, results[0] must be a non-empty List; only its first element becomes the shipping
    // rate.
    if (result) {
      reviewFragment.shippingRate = (ca.o_2.ob_2)
          ((List) results[0]).get(0);
      reviewFragment.shippingPrice =
          AppNavigationUtils.parseAmount(reviewFragment.shippingRate.getPrice().getAmount
          ());

      String currencyCode = reviewFragment.shippingRate.getPrice().getCurrencyCode().toString();

      // Falls back to the checkout's currency when the rate's currency code is empty.
      if (TextUtils.isEmpty(currencyCode)) {
        currencyCode = reviewFragment.checkout.getCurrencyCode().toString();
      }

      // getActivity() is null once the fragment is detached; then nothing is posted, but the rate
      // and price stay stored on the fragment.
      if (reviewFragment.getActivity() != null) {
        // Posting through runOnUiThread keeps the view updates, ArgRunnable kind 3 here and
        // ShippingErrorRunnable kind 4 below, on the main thread.
        reviewFragment.getActivity().runOnUiThread(new ArgRunnable(reviewFragment, currencyCode, 3));
      }
    } else {
      if (reviewFragment.getActivity() != null) {
        reviewFragment.getActivity().runOnUiThread(new ShippingErrorRunnable(reviewFragment, results, 4));
      }
    }
  }

  @Override
  public void onComplete() {
    View backgroundView = (View) source;
    backgroundView.setVisibility(View.GONE);
  }

  @Override
  public void d(ca.o_2.v7_2 checkoutQuery) {
    String token = (String) source;
    // The checkout id comes from the application's current checkout, so that checkout must be set
    // before this query is built.
    fa.e_2 checkoutId =
        BelritoApplication.instance.checkout.getId();
    checkoutQuery.b("checkoutCustomerAssociateV2");
    checkoutQuery.a.append("(checkoutId:");
    fa.g_2.a(checkoutQuery.a, checkoutId.a);
    checkoutQuery.a.append(",customerAccessToken:");
    fa.g_2.a(checkoutQuery.a, token.toString());
    checkoutQuery.a.append(')');
    checkoutQuery.a.append('{');
    StringBuilder query = checkoutQuery.a;
    // The checkout's fields are written inside a checkout{...} block by CheckoutFields.write,
    // through a ca.o_2.m2_2 made over the same builder.
    CheckoutFields selector = new CheckoutFields();
    query.append("checkout");
    query.append('{');
    selector.write(new ca.o_2.m2_2(query));
    query.append('}');
    checkoutQuery.a.append('}');
  }

  @Override
  public void g(ca.o_2.fa_2 productRecommendationsQuery) {
    // In this role, source is the fa.e_2 wrapper whose a field is written after "productId:".
    fa.e_2 idWrapper = (fa.e_2) source;
    ProductFieldSelector productSelector = new ProductFieldSelector();
    productRecommendationsQuery.b("productRecommendations");
    productRecommendationsQuery.a.append("(productId:");
    fa.g_2.a(productRecommendationsQuery.a, idWrapper.a);
    productRecommendationsQuery.a.append(')');
    productRecommendationsQuery.a.append('{');
    productSelector.select(new ca.o_2.p9_2(productRecommendationsQuery.a));
    productRecommendationsQuery.a.append('}');
  }
}
