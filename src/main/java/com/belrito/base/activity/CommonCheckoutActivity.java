package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.checkout.CheckoutByIdHandler;
import app.checkout.CheckoutRequests;
import app.checkout.ResultCallback;
import app.events.CheckoutStepEvent;
import app.events.RefreshEvent;
import app.handlers.ReviewClickListener;
import app.ui.AppNavigationUtils;

/**
 * The app's own checkout: the shipping step (address, e-mail, shipping rate), then the review
 * step, on a checkout created from the basket's lines (or the one the address book continues).
 * Intent extras: "from" (the screen to go back to), "finishOnSave" (close once the address is saved).
 */
public class CommonCheckoutActivity extends BelritoBaseActivity {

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
            // Without a checkout one is made of the basket's lines; from the basket its checkout (with
            // the customer, codes and note) goes on; from the address book ("from" a step) the
            // checkout that has the chosen address goes on.
            ca.o_2.l1_2 checkout = BelritoApplication.instance.checkout;
            if (checkout == null) {
                createCheckout();
            } else if (returnScreen == null) {
                openShippingStep();
            } else {
                showShipping();
                if (checkout.getShippingLine() != null && !"shipping".equals(returnScreen) && addressBookMode() == null) {
                    showReview();
                }
            }
        }
    }

    /** "addressCreate" or "addressEdit" when the address book opened the form for the customer's own address, else null. */
    public String addressBookMode() {
        String from = getIntent().getStringExtra("from");
        return "addressCreate".equals(from) || "addressEdit".equals(from) ? from : null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The shipping step is done (the address book's address saved, or the pickup chosen on the
     * checkout's page): the address book's form closes, the checkout goes on to the review.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutStep(CheckoutStepEvent event) {
        if (!"shipping".equals(event.step)) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        if (addressBookMode() != null || finishOnSave) {
            finish();
        } else {
            showReview();
        }
    }

    /** A step asked for on the bus ("shipping": the address book's new address is saved). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        onCheckoutStep(new CheckoutStepEvent(event.type));
    }

    /** Creates the checkout from the basket's lines, then opens its shipping step. */
    public void createCheckout() {
        progressBar.setVisibility(View.VISIBLE);
        CheckoutRequests.createCheckout(onMain((success, args) -> {
            progressBar.setVisibility(View.GONE);
            if (!success) {
                showError(args, true);
            } else if (choosesFromAddressBook()) {
                // the new checkout becomes the signed-in customer's (their e-mail, their order); the
                // basket's own checkout start has tied its checkout already
                CheckoutRequests.associateCustomerWithCheckout(onMain((associated, more) -> openShippingStep()));
            } else {
                openShippingStep();
            }
        }));
    }

    /** The shipping step of the checkout there is: a signed-in customer's address book (or local pickup) first, else the form. */
    public void openShippingStep() {
        if (choosesFromAddressBook()) {
            startActivity(new Intent(this, CommonChooseAdressActivity.class));
            finish();
        } else {
            showShipping();
        }
    }

    private boolean choosesFromAddressBook() {
        return addressBookMode() == null && !android.text.TextUtils.isEmpty(AppNavigationUtils.getCustomerToken());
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

    /** Reloads the application's checkout; the callback runs on the main thread. */
    public static void fetchCheckout(ResultCallback callback) {
        ca.o_2.fa_2 query = CheckoutRequests.buildQueryForId(BelritoApplication.instance.checkout.getId());
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(new CheckoutByIdHandler(query, onMain(callback)));
    }

    /** The callback, run on the main thread. */
    public static ResultCallback onMain(ResultCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        return (success, args) -> main.post(() -> callback.onResult(success, args));
    }
}
