/*
 * Lists the checkout's shipping rates as radio buttons in one group and checks the button whose
 * rate handle matches the checkout's current shipping line. Save submits the checked rate. On
 * success the screen closes with RESULT_OK; on failure an alert shows the reported message. Each
 * button carries its rate object as its tag, so save can get the rate back from the checked
 * button's id.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.List;

import app.checkout.CheckoutRequests;
import app.ui.AppNavigationUtils;

/**
 * Another shipping rate for the checkout, chosen from the review: the checkout's rates, the
 * current one checked; the choice is put on the checkout and the review told (RESULT_OK).
 */
public class CommonSelectShippingActivity extends BelritoBaseActivity {

    public RadioGroup ratesGroup;
    public ShopneyProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_shipping);
        ratesGroup = findViewById(R.id.ratesGroup);
        progressBar = findViewById(R.id.progressBar);
        ((BelritoTextView) findViewById(R.id.toolbarTitleTv)).setText(R.string.checkout_title_shipping_method);
        findViewById(R.id.backBtn).setOnClickListener(v -> onBackPressed());
        BelritoButton saveButton = findViewById(R.id.continueBtn);
        AppNavigationUtils.setButtonBackground(saveButton, AppNavigationUtils.getThemeColor());
        saveButton.setTextColor(AppNavigationUtils.getThemeTextColor());
        saveButton.setOnClickListener(v -> save());
        ca.o_2.l1_2 checkout = BelritoApplication.instance.checkout;
        ca.o_2.Node available = checkout == null ? null : checkout.o();
        List<?> rates = available == null ? null : (List<?>) available.e("shippingRates");
        // With no checkout or no shipping line, current stays null, so no handle matches, no
        // button starts checked, and save does nothing until the user picks one.
        String current = checkout == null || checkout.getShippingLine() == null ? null : checkout.getShippingLine().getHandle();
        if (rates != null) {
            for (Object item : rates) {
                ca.o_2.ob_2 rate = (ca.o_2.ob_2) item;
                RadioButton button = new RadioButton(this);
                // Each button needs its own generated id so the group can keep one checked and
                // save can find the checked button by that id.
                button.setId(View.generateViewId());
                button.setTag(rate);
                // A price that parses to zero or less, such as an amount of "0.0", shows the free
                // label instead of a formatted amount.
                double price = AppNavigationUtils.parseAmount(rate.getPrice().getAmount());
                button.setText(rate.getTitle() + "  " + (price > 0 ? AppNavigationUtils.formatPrice(price, rate.getPrice().getCurrencyCode())
                        : getString(R.string.checkout_title_review_free)));
                ratesGroup.addView(button);
                button.setChecked(rate.getHandle().equals(current));
            }
        }
    }

    public void save() {
        int chosen = ratesGroup.getCheckedRadioButtonId();
        // Nothing is submitted when no rate is checked or while a submission is still running,
        // because the visible progress bar marks a request in flight.
        if (chosen == View.NO_ID || progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        CheckoutRequests.submitOrderOption((ca.o_2.ob_2) ratesGroup.findViewById(chosen).getTag(), CommonCheckoutActivity.onMain((success, args) -> {
            // The bar is hidden on both outcomes, so save can run again after a failure.
            progressBar.setVisibility(View.GONE);
            if (success) {
                setResult(RESULT_OK);
                finish();
            } else {
                // The alert shows the first callback argument's text when one is present, and the
                // generic error string otherwise.
                new android.app.AlertDialog.Builder(this).setTitle(R.string.alert_title_warning)
                        .setMessage(args != null && args.length > 0 && args[0] != null ? args[0].toString() : getString(R.string.ann_error_has_occured))
                        .setPositiveButton(R.string.button_title_ok, null).show();
            }
        }));
    }
}
