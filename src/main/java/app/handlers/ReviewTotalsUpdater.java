/*
 * Fills the review screen's price summary from the application's current checkout, and chooses
 * which lines show from the discount, discount-code and gift-card flags. Several blocks rebuild
 * the same pre-discount amount: subtotal, plus shipping unless shipping is free, plus tax when
 * prices exclude it. Comparing that amount with the checkout's total price decides whether a
 * struck-through original price and a discount line appear. Later blocks can overwrite views set
 * by earlier ones, so their order matters.
 */
package app.handlers;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.CommonReviewFragment;

import app.callbacks.ReviewScrollOrOrderRunnable;
import app.ui.AppNavigationUtils;
import resources.AppColorIds;
import resources.AppStringIds;

/**
 * Kind BELRITO_BASE runs the activity's scheduled task; any other kind fills the review fragment's
 * price summary from the application's current checkout.
 */
public final class ReviewTotalsUpdater implements Runnable {
  /**
   * Only kind 0 is named; every other kind value takes the price-summary path.
   */
  public static final int BELRITO_BASE = 0;

  public final int kind;
  public final Object target;

  public ReviewTotalsUpdater(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void run() {
    switch (kind) {
      case BELRITO_BASE: {
        ((BelritoBaseActivity) target).runScheduledTask();
        break;
      }
      default: {
        // Holds the pre-discount sum inside the discount and gift-card blocks. It is then
        // reassigned to the checkout's total price, which is the amount the total line finally
        // shows.
        double subtotal;
        CommonReviewFragment fragment = (CommonReviewFragment) target;
        fragment.summaryLayout.setVisibility(View.VISIBLE);
        TextView originalPriceView = fragment.originalPriceText;
        // OR-ing in STRIKE_THRU_TEXT_FLAG adds the strike-through and keeps the view's other paint
        // flags.
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);

        // The loading view stays visible while the views are filled, and is hidden only after the
        // total is set.
        fragment.loadingView.setVisibility(View.VISIBLE);

        // The fragment's checkout is set to the application's current checkout before any amount
        // is read, so both references name the same object for the rest of this run.
        fragment.checkout = BelritoApplication.instance.checkout;

        if (!fragment.isShippingRequired()) {
          fragment.shippingLayout.setVisibility(View.GONE);
        }

        // Tax keeps its own row only when prices exclude tax and the tax amount is nonzero;
        // otherwise the subtotal title reads subtotal+tax. Double.parseDouble throws on a
        // non-numeric amount.
        if(fragment.checkout.getTaxesIncluded() || (!fragment.checkout.getTaxesIncluded() && Double.parseDouble(fragment.checkout.getTotalTax().getAmount())==0)){
          fragment.taxLayout.setVisibility(View.GONE);

          fragment.subtotalTitleText.setText(fragment.getString(AppStringIds.checkout_title_subtotal) + "+" + fragment.getString(AppStringIds.checkout_title_tax));

        }

        // Original price is subtotal, plus shipping when a shipping line exists and shipping is
        // not free, plus tax when excluded. For example, 100 + 10 + 8 = 118.
        if (BelritoApplication.instance.hasDiscount()) {
          fragment.originalPriceText.setVisibility(View.VISIBLE);
          subtotal = 0;
          subtotal += AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getSubtotalPrice() != null ? BelritoApplication.instance.checkout.getSubtotalPrice().getAmount() : "0");
          subtotal += AppNavigationUtils.parseAmount(
              BelritoApplication.instance.checkout.getShippingLine() != null && !BelritoApplication.instance.isFreeShipping()
                  ? BelritoApplication.instance.checkout.getShippingLine().getPrice().getAmount() : "0");
          // Tax is added only when prices exclude it, because included tax is already inside the
          // subtotal amount.
          if(!BelritoApplication.instance.checkout.getTaxesIncluded()){
            subtotal +=AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getTotalTax().getAmount());
          }
          fragment.originalPriceText.setText(AppNavigationUtils.formatPrice(subtotal, fragment.checkout.getCurrencyCode().toString()));
          // Shipping shows the rate's price when it is positive, and the free label otherwise; the
          // free-shipping flag then replaces even a positive price with the free label.
          if (fragment.shippingRate != null) {
            if (AppNavigationUtils.parseAmount(fragment.shippingRate.getPrice().getAmount()) > 0) {
              fragment.shippingPriceText.setText(AppNavigationUtils.formatPrice(fragment.shippingRate.getPrice().getAmount(), fragment.shippingRate.getPrice().getCurrencyCode().toString()));
            } else {
              fragment.shippingPriceText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
              fragment.shippingTitleText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
            }
            if(BelritoApplication.instance.isFreeShipping()){
              fragment.shippingPriceText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
              fragment.shippingTitleText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
            }
          } else {
            fragment.shippingPriceText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
            fragment.shippingTitleText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
          }
          //discount
          double discount = 0;
          // Discount is subtotal minus discounted subtotal, for example 100 - 80 = 20, shown as
          // "-" and the formatted 20. A zero or negative value hides both discount views, but the
          // text is still set.
          discount = AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getSubtotalPrice().getAmount()) - AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getDiscountedSubtotalPrice().getAmount());
          if (discount <= 0) {
            fragment.discountTitleText.setVisibility(View.GONE);
            fragment.discountText.setVisibility(View.GONE);
          }
          fragment.discountText.setText("-" + AppNavigationUtils.formatPrice(Double.valueOf(discount), fragment.checkout.getCurrencyCode().toString()));
        }

        // Runs independently of the discount block above, so when both flags are set, this block
        // writes the same views last.
        if (BelritoApplication.instance.hasDiscountCode()) {
          double originalAmount = 0;
          originalAmount += AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getSubtotalPrice() != null ? BelritoApplication.instance.checkout.getSubtotalPrice().getAmount() : "0");
          originalAmount += AppNavigationUtils.parseAmount(
              BelritoApplication.instance.checkout.getShippingLine() != null && !BelritoApplication.instance.isFreeShipping()
                  ? BelritoApplication.instance.checkout.getShippingLine().getPrice().getAmount() : "0");
          if(!BelritoApplication.instance.checkout.getTaxesIncluded()){
            originalAmount +=AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getTotalTax().getAmount());
          }

          double total = 0;
          // Despite its name, total here is the discount amount: subtotal minus discounted
          // subtotal. A positive value shows the original price and the discount, and zero or less
          // hides them.
          total = AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getSubtotalPrice().getAmount()) - AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getDiscountedSubtotalPrice().getAmount());

          if (total > 0) {
            fragment.originalPriceText.setVisibility(View.VISIBLE);
            fragment.originalPriceText.setText(AppNavigationUtils.formatPrice(originalAmount, fragment.checkout.getCurrencyCode().toString()));
          } else {
            fragment.originalPriceText.setVisibility(View.GONE);
            fragment.discountText.setVisibility(View.GONE);
            fragment.discountTitleText.setVisibility(View.GONE);
          }

          if (fragment.shippingRate != null) {
            if (AppNavigationUtils.parseAmount(fragment.shippingRate.getPrice().getAmount()) > 0) {
              fragment.shippingPriceText.setText(AppNavigationUtils.formatPrice(fragment.shippingRate.getPrice().getAmount(), fragment.shippingRate.getPrice().getCurrencyCode().toString()));
            } else {
              fragment.shippingPriceText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
              fragment.shippingTitleText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
            }
          } else {
            fragment.shippingPriceText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
            fragment.shippingTitleText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
          }
          fragment.discountText.setText("-" + AppNavigationUtils.formatPrice(Double.valueOf(total), fragment.checkout.getCurrencyCode().toString()));
          // Checked after the rate, so free shipping wins over a positive rate price.
          if(BelritoApplication.instance.isFreeShipping()){
            fragment.shippingPriceText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
            fragment.shippingTitleText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
          }
        }

        if (!BelritoApplication.instance.hasDiscount() && !BelritoApplication.instance.hasDiscountCode()) {
          // INVISIBLE keeps the original price's space in the layout, while the discount views are
          // GONE and take no space.
          fragment.originalPriceText.setVisibility(View.INVISIBLE);
          if (fragment.shippingRate != null) {
            if (AppNavigationUtils.parseAmount(fragment.shippingRate.getPrice().getAmount()) > 0) {
              fragment.shippingPriceText.setText(AppNavigationUtils.formatPrice(fragment.shippingRate.getPrice().getAmount(), fragment.shippingRate.getPrice().getCurrencyCode().toString()));
            } else {
              fragment.shippingPriceText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
              fragment.shippingTitleText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
            }
          } else {
            fragment.shippingPriceText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
            fragment.shippingTitleText.setText(fragment.getString(AppStringIds.checkout_title_review_free));
          }
          fragment.discountText.setVisibility(View.GONE);
          fragment.discountTitleText.setVisibility(View.GONE);
        }


        // A gift card shows its row, the pre-discount sum as the original price, and the amount
        // from giftCardAmount with a minus sign.
        if (BelritoApplication.instance.hasGiftCard()) {
          fragment.giftCardLayout.setVisibility(View.VISIBLE);
          fragment.giftCardText.setVisibility(View.VISIBLE);
          fragment.giftCardTitleText.setVisibility(View.VISIBLE);
          subtotal = 0;
          subtotal += AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getSubtotalPrice() != null ? BelritoApplication.instance.checkout.getSubtotalPrice().getAmount() : "0");
          subtotal += AppNavigationUtils.parseAmount(
              BelritoApplication.instance.checkout.getShippingLine() != null && !BelritoApplication.instance.isFreeShipping()
                  ? BelritoApplication.instance.checkout.getShippingLine().getPrice().getAmount() : "0");
          if(!BelritoApplication.instance.checkout.getTaxesIncluded()){
            subtotal +=AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getTotalTax().getAmount());
          }
          fragment.originalPriceText.setText(AppNavigationUtils.formatPrice(subtotal, fragment.checkout.getCurrencyCode().toString()));
          fragment.originalPriceText.setVisibility(View.VISIBLE);
          double giftDiscount = AppNavigationUtils.giftCardAmount();
          fragment.giftCardText.setText("-" + AppNavigationUtils.formatPrice(giftDiscount, BelritoApplication.instance.checkout.getCurrencyCode().toString()));
          // In both branches, subtotal ends as the checkout's total price.
          subtotal = AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getTotalPrice().getAmount());
        } else {
          fragment.giftCardLayout.setVisibility(View.GONE);
          fragment.giftCardText.setVisibility(View.GONE);
          fragment.giftCardTitleText.setVisibility(View.GONE);
          subtotal = AppNavigationUtils.parseAmount(fragment.checkout.getTotalPrice().getAmount());
        }

        // original is rebuilt the same way for every case, so the comparison below does not depend
        // on which branches ran.
        double original = 0;
        original += AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getSubtotalPrice() != null ? BelritoApplication.instance.checkout.getSubtotalPrice().getAmount() : "0");
        original += AppNavigationUtils.parseAmount(
            BelritoApplication.instance.checkout.getShippingLine() != null && !BelritoApplication.instance.isFreeShipping()
                ? BelritoApplication.instance.checkout.getShippingLine().getPrice().getAmount() : "0");
        if(!BelritoApplication.instance.checkout.getTaxesIncluded()){
          original +=AppNavigationUtils.parseAmount(BelritoApplication.instance.checkout.getTotalTax().getAmount());
        }

        // Amounts within 0.0001 count as equal, to absorb floating-point error; then the original
        // price is hidden.
        if(Math.abs(original - subtotal) < 0.0001){
          fragment.originalPriceText.setVisibility(View.INVISIBLE);
        }else{
          double discount = 0;
          double giftDiscount = AppNavigationUtils.giftCardAmount();
          // The discount line shows what is left after the gift card. For example, original 118,
          // total 88 and gift card 10 give 20.
          discount = original - subtotal - giftDiscount;
          fragment.discountText.setText("-" + AppNavigationUtils.formatPrice(discount, fragment.checkout.getCurrencyCode().toString()));
          fragment.discountText.setVisibility(View.VISIBLE);
          fragment.discountTitleText.setVisibility(View.VISIBLE);
          // A gift card alone takes nothing off as a discount: no discount line then.
          if (Math.abs(discount) < 0.0001) {
            fragment.discountText.setVisibility(View.GONE);
            fragment.discountTitleText.setVisibility(View.GONE);
          }
          // A differing original price is always shown here, replacing whatever visibility the
          // earlier blocks set.
          fragment.originalPriceText.setVisibility(View.VISIBLE);
          fragment.originalPriceText.setText(AppNavigationUtils.formatPrice(original, fragment.checkout.getCurrencyCode().toString()));
        }

        // Subtotal is formatted with the subtotal price's own currency code; tax and total use the
        // checkout's code.
        fragment.subtotalText.setText(AppNavigationUtils.formatPrice(BelritoApplication.instance.checkout.getSubtotalPrice().getAmount(), BelritoApplication.instance.checkout.getSubtotalPrice().getCurrencyCode().toString()));
        fragment.taxText.setText(AppNavigationUtils.formatPrice(fragment.checkout.getTotalTax().getAmount(), fragment.checkout.getCurrencyCode().toString()));

        // Clamped only after the comparison above has used the raw value, so a negative total
        // still shows as 0 on the total line.
        if(subtotal<0){
          subtotal = 0;
        }
        fragment.totalText.setText(AppNavigationUtils.formatPrice(subtotal, fragment.checkout.getCurrencyCode().toString()));

        fragment.loadingView.setVisibility(View.GONE);

        // The total's color follows the original price's final visibility: base_dark_pink when a
        // struck-through original is shown, color_26 otherwise.
        if(fragment.originalPriceText.getVisibility() == View.VISIBLE) {
          fragment.totalText.setTextColor(fragment.hostContext().getResources().getColor(AppColorIds.base_dark_pink));
        } else {
          fragment.totalText.setTextColor(fragment.hostContext().getResources().getColor(AppColorIds.color_26));
        }

        // Posting queues ReviewScrollOrOrderRunnable kind 0 to run on the scroll view's thread
        // after this method returns.
        fragment.scrollView.post(new ReviewScrollOrOrderRunnable(fragment, 0));
        break;
      }
    }
  }
}
