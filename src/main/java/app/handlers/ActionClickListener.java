/*
 * Routes a click to one of five screen actions. The action is chosen by the kind fixed at
 * construction, and target is cast to the class that kind expects. Kinds 0 and 2 call
 * onBackPressed on their activity. Kind 1 reveals the review panel over a background overlay, kind
 * 3 shares the web view's current address, and any other kind adds the shown product to the cart.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import app.ui.AppNavigationUtils;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Selects the switch branch; a target of the wrong class for its kind fails with
    * ClassCastException only when the view is clicked.
    */
   public final int kind;
   public final Object target;

   public ActionClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch(this.kind) {
      case 0:
         ((CommonForgotPasswordActivity) this.target).onBackPressed();
         break;
      case 1:
         CommonReviewListActivity review = (CommonReviewListActivity) this.target;
         // The overlay and the panel are each made visible before their animation runs, and both
         // animations use the activity's animationDuration.
         review.backgroundOverlay.setVisibility(View.VISIBLE);
         y0.c.b_2 b = y0.c.a(y0.b_2.FadeIn);
         b.c = review.animationDuration;
         b.a(review.backgroundOverlay);
         review.reviewPanel.setVisibility(View.VISIBLE);
         y0.c.b_2 c = y0.c.a(y0.b_2.SlideInUp);
         c.c = review.animationDuration;
         c.a(review.reviewPanel);
         break;
      case 2:
         CustomizeProductDetailActivity customize = (CustomizeProductDetailActivity) this.target;
         customize.onBackPressed();
         break;
      case 3:
         CommonUrlFragment frag = (CommonUrlFragment) this.target;
         // ACTION_SEND with a text/plain type carries the page's current URL as the text extra,
         // and createChooser lets the user pick the receiving app each time.
         Intent intent = new Intent(Intent.ACTION_SEND);
         intent.setType("text/plain");
         intent.putExtra(Intent.EXTRA_TEXT, frag.webView.getUrl());
         frag.startActivity(Intent.createChooser(intent, "Sharing Options"));
         break;
      default:
         Theme5ProductDetailActivity product = (Theme5ProductDetailActivity) this.target;
         AppNavigationUtils.addToCart(product, product.addToCartText, product.product, product.amountText, product.commonVariant, product.addToCartAnimation, product.detailScroll, product.variantBackground, "product_detail_page");
         break;
      }
   }
}
