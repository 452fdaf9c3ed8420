package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.checkout.CheckoutByIdHandler;
import app.checkout.ReadyCheck;
import app.checkout.ResultCallback;
import app.checkout.ShopifyErrorLogger;
import app.handlers.ReviewClickListener;
import app.ui.AppNavigationUtils;

/**
 * The app's own checkout: the shipping step (address, e-mail, shipping rate), then the review
 * step, on a checkout created from the basket's lines (or the one the address book continues).
 * Intent extras: "from" (the screen to go back to), "finishOnSave" (close once the address is saved).
 */
public class CommonCheckoutActivity extends BelritoBaseActivity {

    /** The checkout fields the steps show. */
    public static final String CHECKOUT_FIELDS = "id,webUrl,ready,email,currencyCode,requiresShipping,taxesIncluded,"
            + "lineItemsSubtotalPrice{amount,currencyCode},subtotalPrice{amount,currencyCode},totalTax{amount,currencyCode},"
            + "totalPrice{amount,currencyCode},paymentDue{amount,currencyCode},"
            + "shippingAddress{address1,address2,city,country,countryCodeV2,firstName,lastName,phone,province,zip},"
            + "shippingLine{handle,title,price{amount,currencyCode}},"
            + "availableShippingRates{ready,shippingRates{handle,title,price{amount,currencyCode}}},"
            + "discountApplications{targetType,...on DiscountCodeApplication{code,applicable}},appliedGiftCards{amountUsed{amount}}";

    public ShopneyProgressBar progressBar;
    /** The same progress view under the name the shipping step's listeners use. */
    public ShopneyProgressBar progressLayout;
    public BelritoTextView titleText;
    public boolean finishOnSave;
    public String returnScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_checkout);
        progressBar = findViewById(R.id.progressBar);
        progressLayout = progressBar;
        titleText = findViewById(R.id.toolbarTitleTv);
        findViewById(R.id.backBtn).setOnClickListener(new ReviewClickListener(this, 0));
        finishOnSave = getIntent().getBooleanExtra("finishOnSave", false);
        returnScreen = getIntent().getStringExtra("from");
        if (savedInstanceState == null) {
            // From the basket a checkout is made of its lines; from the address book ("from" a
            // step) the checkout that has the chosen address goes on.
            ca.o_2.l1_2 checkout = BelritoApplication.instance.checkout;
            if (checkout == null || returnScreen == null) {
                createCheckout();
            } else {
                showShipping();
                if (checkout.getShippingLine() != null && !"shipping".equals(returnScreen)) {
                    showReview();
                }
            }
        }
    }

    /** Creates the checkout from the basket's lines, then opens the shipping step. */
    public void createCheckout() {
        progressBar.setVisibility(View.VISIBLE);
        List<ca.o_2.g2_2> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> line : BelritoApplication.instance.variantQuantities().entrySet()) {
            if (line.getValue() > 0) {
                lines.add(new ca.o_2.g2_2(line.getValue(), new fa.e_2(line.getKey())));
            }
        }
        ca.o_2.t1_2 input = new ca.o_2.t1_2();
        input.h = fa.f_2.c(lines);
        StringBuilder arguments = new StringBuilder("input:");
        input.a(arguments);
        mutate("checkoutCreate", arguments.toString(), (success, args) -> {
            progressBar.setVisibility(View.GONE);
            if (success) {
                showShipping();
            } else {
                showError(args, true);
            }
        });
    }

    public void showShipping() {
        titleText.setText(R.string.checkout_header_title_address_shipping_info);
        show(new CommonShippingFragment(), false);
    }

    public void showReview() {
        titleText.setText(R.string.checkout_title_review);
        show(new CommonReviewFragment(), true);
    }

    private void show(Fragment step, boolean stacked) {
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, step);
        if (stacked) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /** An alert with the storefront's message (the first of args) or the general error. */
    public void showError(Object[] args, boolean close) {
        String message = args != null && args.length > 0 && args[0] != null ? args[0].toString() : getString(R.string.ann_error_has_occured);
        new AlertDialog.Builder(this).setTitle(R.string.alert_title_warning).setMessage(message)
                .setPositiveButton(R.string.button_title_ok, (dialog, which) -> {
                    if (close) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            titleText.setText(R.string.checkout_header_title_address_shipping_info);
        }
        super.onBackPressed();
    }

    /**
     * Sends a checkout mutation (field and its arguments) and keeps the checkout it answers with.
     * The callback runs on the main thread: true, or false with the first error's message.
     */
    public static void mutate(String field, String arguments, ResultCallback callback) {
        ca.o_2.v7_2 mutation = ca.o_2.a(AppNavigationUtils.queryFields(), m -> {
            m.b(field);
            m.a.append('(').append(arguments).append("){checkout{").append(CHECKOUT_FIELDS)
                    .append("},checkoutUserErrors{code,field,message}}");
        });
        Handler main = new Handler(Looper.getMainLooper());
        BelritoApplication.instance.client().b(mutation).c(main, result -> {
            String error = null;
            if (result instanceof ca.b_2.b_3 && !((ca.b_2.b_3) result).a.a) {
                ca.o_2.Payload payload = (ca.o_2.Payload) ((ca.b_2.b_3) result).a.b.e(field);
                List<?> errors = (List<?>) payload.e("checkoutUserErrors");
                if (errors != null && !errors.isEmpty()) {
                    error = ((ca.o_2.n4_2) errors.get(0)).n();
                } else if (payload.n() != null) {
                    BelritoApplication.instance.setCheckout(payload.n());
                    callback.onResult(true);
                    return kotlin.Unit.INSTANCE;
                }
            } else if (result instanceof ca.b_2.b_3) {
                error = ((ca.b_2.b_3) result).a.c.get(0).a;
            }
            ShopifyErrorLogger.logError(mutation, result, "Shopify", field, null);
            callback.onResult(false, error);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Reloads the application's checkout; with waitForRates the query is sent again until the
     * storefront has worked out its shipping rates. The callback runs on the main thread.
     */
    public static void fetchCheckout(boolean waitForRates, ResultCallback callback) {
        fa.e_2 id = BelritoApplication.instance.checkout.getId();
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), q -> q.e(id, node -> {
            node.c("Checkout");
            node.a.append(CHECKOUT_FIELDS).append('}');
        }));
        Handler main = new Handler(Looper.getMainLooper());
        ResultCallback onMain = (success, args) -> main.post(() -> callback.onResult(success, args));
        ca.n_2 retry = waitForRates ? new ca.n_2(12, 1000L, 1.2f, new ReadyCheck(onMain), null) : null;
        ((da.f_2) BelritoApplication.instance.client().c(query)).c(null, retry, new CheckoutByIdHandler(query, onMain));
    }
}
