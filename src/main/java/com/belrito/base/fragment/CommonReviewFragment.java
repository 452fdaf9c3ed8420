/*
 * Shows the review step for the checkout held on the application object, then sends the order on.
 * When the view is created, the widgets are looked up and the complete button and the two text
 * rows get their listeners. showCheckout then reads the application's checkout into the fields and
 * sets hasCheckout, which the later actions require. Coming back from the address book or the rate
 * list redraws the screen; in the address case this follows an address update and a checkout
 * fetch. completeOrder either opens the web checkout or takes a vault token and starts
 * ReviewLoadCallback, and updateCheckout sends the payment mutation built from that token.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.UUID;

import app.callbacks.ReviewLoadCallback;
import app.checkout.CheckoutRequests;
import app.handlers.MultiActionRunnable;
import app.handlers.NavClickListener;
import app.handlers.ReviewClickListener;
import app.handlers.ReviewTotalsUpdater;
import app.tasks.ActionRunnable;
import app.ui.AppNavigationUtils;
import app.ui.OrderSuccessHandler;

/**
 * The review step: the shipping address and rate, the price summary of the checkout, and the way
 * on to the payment that completes the order.
 */
public class CommonReviewFragment extends BaseFragment {

    public static int DEFAULT_STATE;

    /**
     * The application's checkout as last read by showCheckout; null when there is none.
     */
    public ca.o_2.l1_2 checkout;
    public ca.o_2.ob_2 shippingRate;
    /**
     * Parsed amount of shippingRate's price; it keeps its previous value when the checkout has no
     * shipping line.
     */
    public double shippingPrice;
    /**
     * Filled by completeOrder from the card vault and read by updateCheckout as the payment's
     * vaultId, so completeOrder must run before updateCheckout.
     */
    public String checkoutToken = "";
    /**
     * Gates both completeOrder and the address-book branch of onActivityResult.
     */
    public boolean hasCheckout;
    public ScrollView scrollView;
    public ShopneyProgressBar progressLayout, loadingView;
    public LinearLayout summaryLayout, shippingLayout, taxLayout, giftCardLayout;
    public BelritoTextView addressText, shippingMethodText, subtotalTitleText, subtotalText, shippingTitleText, shippingPriceText,
            taxText, discountTitleText, discountText, giftCardTitleText, giftCardText, originalPriceText, totalText;
    public BelritoButton completeButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_review, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.scrollView);
        // This is the host activity's bar, not one in this layout. Its visibility also serves as
        // the busy flag checked in completeOrder. The cast throws if the host is not a
        // CommonCheckoutActivity.
        progressLayout = ((CommonCheckoutActivity) requireActivity()).progressBar;
        loadingView = view.findViewById(R.id.loadingView);
        summaryLayout = view.findViewById(R.id.summaryLy);
        shippingLayout = view.findViewById(R.id.shippingLy);
        taxLayout = view.findViewById(R.id.taxLy);
        giftCardLayout = view.findViewById(R.id.giftCardLy);
        addressText = view.findViewById(R.id.addressTv);
        shippingMethodText = view.findViewById(R.id.shippingMethodTv);
        subtotalTitleText = view.findViewById(R.id.subtotalTitleTv);
        subtotalText = view.findViewById(R.id.subtotalTv);
        shippingTitleText = view.findViewById(R.id.shippingTitleTv);
        shippingPriceText = view.findViewById(R.id.shippingPriceTv);
        taxText = view.findViewById(R.id.taxTv);
        discountTitleText = view.findViewById(R.id.discountTitleTv);
        discountText = view.findViewById(R.id.discountTv);
        giftCardTitleText = view.findViewById(R.id.giftCardTitleTv);
        giftCardText = view.findViewById(R.id.giftCardTv);
        originalPriceText = view.findViewById(R.id.originalPriceTv);
        totalText = view.findViewById(R.id.totalTv);
        completeButton = view.findViewById(R.id.completeBtn);
        AppNavigationUtils.setButtonBackground(completeButton, AppNavigationUtils.getThemeColor());
        completeButton.setTextColor(AppNavigationUtils.getThemeTextColor());
        completeButton.setOnClickListener(v -> completeOrder());
        addressText.setOnClickListener(new ReviewClickListener(this, 3));
        shippingMethodText.setOnClickListener(new NavClickListener(this, 4));
        // Runs last, because it writes into the text views found above.
        showCheckout();
    }

    public boolean isShippingRequired() {
        // Shipping counts as required unless v() is exactly FALSE, so a null v() means required;
        // with no checkout the answer is false.
        return checkout != null && !Boolean.FALSE.equals(checkout.v());
    }

    /** Shows the application's checkout: its address, its shipping rate and its totals. */
    public void showCheckout() {
        checkout = BelritoApplication.instance.checkout;
        hasCheckout = checkout != null;
        if (!hasCheckout) {
            return;
        }
        // When the checkout has no address, the address text keeps whatever it showed before.
        ca.o_2.f6_2 address = (ca.o_2.f6_2) checkout.e("shippingAddress");
        if (address != null) {
            // Builds the lines: first and last name; the street, plus ", " and the second line
            // only if that is non-empty; zip then city; then r() on its own line.
            addressText.setText(address.q() + " " + address.n() + "\n" + address.o()
                    + (android.text.TextUtils.isEmpty(address.p()) ? "" : ", " + address.p())
                    + "\n" + address.y() + " " + address.v() + "\n" + address.r());
        }
        shippingRate = checkout.getShippingLine();
        if (shippingRate != null) {
            shippingPrice = AppNavigationUtils.parseAmount(shippingRate.getPrice().getAmount());
            shippingMethodText.setText(shippingRate.getTitle());
        }
        // Runs synchronously on this thread, after the rate and price fields above are set.
        new ReviewTotalsUpdater(this, 1).run();
    }

    /**
     * Back from the address book (request 200): the address chosen there (AddressCallback put it on
     * the application's checkout) goes onto the shop's checkout, which is read again; from the
     * shipping rates (500) it already holds the new rate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rates (500) redraw only on RESULT_OK; the address book (200) proceeds whatever the
        // result code, as long as a checkout exists.
        if (requestCode == 500 && resultCode == android.app.Activity.RESULT_OK) {
            showCheckout();
        } else if (requestCode == 200 && hasCheckout) {
            // Stays visible until the fetch answers, then is hidden on either outcome; the screen
            // is redrawn only on success while the fragment is attached.
            progressLayout.setVisibility(View.VISIBLE);
            // The lambda ignores its own arguments, so the checkout is fetched again whether or
            // not the address update succeeded.
            app.checkout.ResultCallback reload = (updated, more) -> CommonCheckoutActivity.fetchCheckout((success, args) -> {
                progressLayout.setVisibility(View.GONE);
                if (success && isAdded()) {
                    showCheckout();
                }
            });
            ca.o_2.f6_2 chosen = BelritoApplication.instance.checkout.getShippingAddress();
            if (chosen != null) {
                CheckoutRequests.updateShippingAddress(chosen, reload);
            } else {
                // With no chosen address, the fetch still runs, started directly with true.
                reload.onResult(true);
            }
        }
    }

    /**
     * Place order: with a shipping address the order is paid here by the card's vault token, that
     * address billed (ReviewLoadCallback); local pickup pays on the shop's checkout page.
     */
    public void completeOrder() {
        // A visible progress bar blocks a second tap while an order or reload is in flight.
        if (progressLayout.getVisibility() != View.VISIBLE && hasCheckout) {
            // A checkout without a shipping address goes to the web checkout without showing
            // progress.
            if (checkout.getShippingAddress() == null) {
                startActivity(new Intent(getActivity(), CommonWebCheckoutActivity.class));
                return;
            }
            progressLayout.setVisibility(View.VISIBLE);
            checkoutToken = app.payment.CardVault.vault();
            // Each tap makes a new random idempotency key and passes the shipping address as the
            // result argument, along with an empty one-slot array.
            new ReviewLoadCallback(this, new ca.o_2.i6_2[1], UUID.randomUUID().toString())
                    .onResult(true, new Object[]{checkout.getShippingAddress()});
        }
    }

    /** Completes the checkout (checkoutCompleteWithCreditCardV2) with the vault token; then the order is told and the basket emptied. */
    public void updateCheckout(fa.e_2 id, ca.o_2.MoneyInput amount, String idempotencyKey, ca.o_2.i6_2 billingAddress) {
        ca.o_2.m3_2 payment = new ca.o_2.m3_2();
        payment.paymentAmount = amount;
        payment.idempotencyKey = idempotencyKey;
        payment.billingAddress = billingAddress;
        payment.vaultId = checkoutToken;
        CheckoutRequests.executeRequest(CheckoutRequests.buildMutation(id, payment), (success, args) -> {
            // Hidden on both outcomes, so completeOrder accepts a new tap after a failure.
            progressLayout.setVisibility(View.GONE);
            if (success) {
                new MultiActionRunnable(new OrderSuccessHandler(requireActivity()), 6).run();
            } else {
                // The failure arguments from the request go to ActionRunnable with code 2.
                new ActionRunnable(this, args, 2).run();
            }
        });
    }
}
