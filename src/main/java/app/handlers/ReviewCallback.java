package app.handlers;

import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.ReviewSortListAdapter;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.HashSet;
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
    // Source is the review fragment here. Only the first shipping rate in results[0] is used, and
    // its parsed price is cached as shippingPrice.
    CommonReviewFragment review_fragment = (CommonReviewFragment) source;
    if (result) {
      review_fragment.shippingRate = (ca.o_2.ob_2)
          ((List) results[0]).get(0);
      review_fragment.shippingPrice =
          AppNavigationUtils.parseAmount(review_fragment.shippingRate.getPrice().getAmount
          ());

      // An empty currency code on the rate falls back to the checkout's currency.
      String czy = review_fragment.shippingRate.getPrice().getCurrencyCode().toString();

      if (TextUtils.isEmpty(czy)) {
        czy = review_fragment.checkout.getCurrencyCode().toString();
      }

      // Results reach the UI thread only while the fragment has an activity; otherwise they are
      // dropped.
      if (review_fragment.getActivity() != null) {
        review_fragment.getActivity().runOnUiThread(new ArgRunnable(review_fragment, czy, 3));
      }
    } else {
      if (review_fragment.getActivity() != null) {
        review_fragment.getActivity().runOnUiThread(new ShippingErrorRunnable(review_fragment, results, 4));
      }
    }
  }

  @Override
  public void onComplete() {
    // Source is a View here; it is hidden once the operation completes.
    View background_view = (View) source;
    background_view.setVisibility(View.GONE);
  }

  @Override // MutationCallback
  public void d(ca.o_2.v7_2 checkoutQuery) {
    // Source is the customer access token here. Associates the application's current checkout with
    // that customer and selects the full checkout fields in the response.
    String token = (String) source;
    fa.e_2 id2 =
        BelritoApplication.instance.checkout.getId();
    checkoutQuery.b("checkoutCustomerAssociateV2");
    checkoutQuery.a.append("(checkoutId:");
    fa.g_2.a(checkoutQuery.a, id2.a);
    checkoutQuery.a.append(",customerAccessToken:");
    fa.g_2.a(checkoutQuery.a, token.toString());
    checkoutQuery.a.append(')');
    checkoutQuery.a.append('{');
    StringBuilder sb2 = checkoutQuery.a;
    CheckoutFields selector = new CheckoutFields();
    sb2.append("checkout");
    sb2.append('{');
    selector.write(new ca.o_2.m2_2(sb2));
    sb2.append('}');
    checkoutQuery.a.append('}');
  }

  @Override // FullscreenListener
  public void g(ca.o_2.fa_2 productRecommendationsQuery) {
    // Source is a product id here; asks for its recommendations with the standard product fields.
    fa.e_2 idWrapper = (fa.e_2) source;
    ProductFieldSelector productSelector = new ProductFieldSelector();
    productRecommendationsQuery.b("productRecommendations");
    productRecommendationsQuery.a.append("(productId:");
    fa.g_2.a(productRecommendationsQuery.a, idWrapper.a);
    new HashSet<>();
    productRecommendationsQuery.a.append(')');
    productRecommendationsQuery.a.append('{');
    productSelector.select(new ca.o_2.p9_2(productRecommendationsQuery.a));
    productRecommendationsQuery.a.append('}');
  }
}
