package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CommonBasketAdapter2;
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.Map;

import app.async.ActivityCallbacks;
import app.checkout.CheckoutRequests;
import app.checkout.ResultCallback;
import app.handlers.BasketDiscountRunnable;
import app.handlers.BasketStockCheckRunnable;
import app.handlers.MultiActionRunnable;
import app.model.CartLine;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The basket: the lines of the stored cart (BelritoApplication.basketQuantities, each with its
 * stored CartLine), their total, the discount code field and the way to the checkout.
 */
public class CommonBasketActivity extends BelritoBaseActivity {

    public static int screenIndex;

    public RecyclerView recyclerView;
    /** The lines, the empty message and the widgets (CommonBasketAdapter2 and its listeners). */
    public CommonBasketAdapter2 adapter;
    /** Covers the screen while the checkout is being prepared. */
    public ShopneyProgressBar progressLayout;
    /** Covers the lines while they are being reloaded; taps on the checkout are ignored then. */
    public ShopneyProgressBar loadingView;
    public LinearLayout noticeView;
    public LinearLayout discountLayout;
    public BelritoEditText discountInput;
    public LinearLayout cartProtectionLayout;
    public BelritoTextView cartProtectionText;
    public LinearLayout checkoutContainer;
    public BelritoButton checkoutButton;
    public PriceSummary priceSummary;
    /** The payment options, shown from the checkout button when the shop has several (ClickHandler 1). */
    public CheckoutPaymentOptionBottomSheetFragment paymentOptionSheet;
    /** The sum of the lines (price times quantity) in the shop's currency. */
    public double totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_basket);
        recyclerView = findViewById(R.id.recyclerView);
        progressLayout = findViewById(R.id.progressBar);
        loadingView = findViewById(R.id.loadingView);
        noticeView = findViewById(R.id.noticeView);
        noticeView.setOnClickListener(new app.handlers.ToolbarClickHandler(this, 0));
        discountLayout = findViewById(R.id.discountLayout);
        discountInput = findViewById(R.id.discountEt);
        cartProtectionLayout = findViewById(R.id.cartProtectionLayout);
        cartProtectionText = findViewById(R.id.cartProtectionTv);
        checkoutContainer = findViewById(R.id.checkoutContainer);
        checkoutButton = findViewById(R.id.checkoutBtn);
        priceSummary = new PriceSummary(this, findViewById(R.id.summaryLy));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonBasketAdapter2(this, loadingView);
        recyclerView.setAdapter(adapter);
        AppNavigationUtils.setButtonBackground(checkoutButton, AppNavigationUtils.getThemeColor());
        checkoutButton.setTextColor(AppNavigationUtils.getThemeTextColor());
        findViewById(R.id.discountApplyBtn).setOnClickListener(v -> applyDiscount());
        checkoutButton.setOnClickListener(v -> {
            if (loadingView.getVisibility() != View.VISIBLE) {
                startCheckout(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lines may have been added or changed on other screens: they go to the storefront's
        // checkout, then are shown anew (ActivityCallbacks -> tasks.TaskRunnable 2)
        loadingView.setVisibility(View.VISIBLE);
        CheckoutRequests.SyncCommand(new ActivityCallbacks(this, 1));
    }

    public Context getHostContext() {
        return getActivityContext();
    }

    /** Rereads the lines and shows them with their totals. */
    public void refreshBasket() {
        adapter.loadItems();
        updateBasketViews();
    }

    public void refreshCart() {
        refreshBasket();
    }

    /** The lines were changed elsewhere: shown again from the store when refresh is asked. */
    public void updateItems(java.util.ArrayList items, boolean refresh) {
        if (refresh) {
            refreshBasket();
        }
    }

    public void loadBasket() {
        refreshBasket();
    }

    @Override
    public void refresh() {
        refreshBasket();
    }

    public void updateBasketViews() {
        updatePrices();
        updateCheckoutViews();
    }

    /** The total of the lines: each stored line's price times its quantity. */
    public void updatePrices() {
        totalPrice = 0;
        Realm realm = Realm.getDefaultInstance();
        for (Map.Entry<String, Integer> entry : BelritoApplication.instance.getBasketQuantities().entrySet()) {
            CartLine line = OrderReviewPrefs.getCartLineForKey(realm, entry.getKey());
            if (line != null && line.getPrice() != null) {
                totalPrice += line.getPrice() * entry.getValue();
            }
        }
        priceSummary.update();
    }

    /** The discount field and the checkout show only while the basket has lines; the field until a code is applied. */
    public void updateCheckoutViews() {
        boolean hasLines = !BelritoApplication.instance.getBasketQuantities().isEmpty();
        checkoutContainer.setVisibility(hasLines ? View.VISIBLE : View.GONE);
        discountLayout.setVisibility(hasLines && !BelritoApplication.instance.hasDiscountCode() ? View.VISIBLE : View.GONE);
        checkoutButton.setEnabled(hasLines);
        checkoutContainer.setEnabled(hasLines);
    }

    public void resetDiscountInput() {
        discountInput.setText("");
        discountInput.clearFocus();
        AppNavigationUtils.hideKeyboard(this);
    }

    /** Applies the typed discount code; an empty field is warned of (MultiActionRunnable 0), the answer shown by BasketDiscountRunnable. */
    public void applyDiscount() {
        String code = discountInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            new MultiActionRunnable(this, 0).run();
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        CheckoutRequests.applyDiscountCode(code, this, (success, args) -> runOnUiThread(new BasketDiscountRunnable(this, success, false, args)));
    }

    /** Goes on to the checkout: the web checkout, or the app's own checkout steps. */
    public void startCheckout(boolean webCheckout) {
        checkoutButton.setEnabled(false);
        checkoutContainer.setEnabled(false);
        // the stock of the lines first: BasketStockCheckRunnable offers to lower what can't be
        // had, else ties a signed-in customer to the checkout and opens it
        progressLayout.setVisibility(View.VISIBLE);
        CheckoutRequests.checkVariantStock(BelritoApplication.instance.getBasketQuantities(), new CheckoutCallback(this, webCheckout));
    }

    /** The stock check's answer, handed to BasketStockCheckRunnable on the UI thread. */
    public static final class CheckoutCallback implements ResultCallback {
        public final CommonBasketActivity activity;
        public final boolean webCheckout;

        public CheckoutCallback(CommonBasketActivity activity, boolean webCheckout) {
            this.activity = activity;
            this.webCheckout = webCheckout;
        }

        @Override
        public void onResult(boolean success, Object... args) {
            activity.runOnUiThread(new BasketStockCheckRunnable(this, success, args, webCheckout));
        }
    }

    public static void openCheckout(CommonBasketActivity activity, boolean webCheckout) {
        Class<?> screen = AppNavigationUtils.getActivityClass(webCheckout ? "webCheckout" : "checkout", false);
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen));
        }
    }

    /** The price rows under the lines: the total, in the currency of the lines. */
    public static final class PriceSummary {
        public final CommonBasketActivity activity;
        public final BelritoTextView totalView;

        public PriceSummary(CommonBasketActivity activity, LinearLayout summaryLayout) {
            this.activity = activity;
            this.totalView = new BelritoTextView(activity);
            totalView.setTextSize(16);
            totalView.setTextColor(activity.getResources().getColor(R.color.color_59));
            summaryLayout.addView(totalView);
        }

        public void update() {
            String currencyCode = null;
            Realm realm = Realm.getDefaultInstance();
            for (String key : BelritoApplication.instance.getBasketQuantities().keySet()) {
                CartLine line = OrderReviewPrefs.getCartLineForKey(realm, key);
                if (line != null && !TextUtils.isEmpty(line.getCurrencyCode())) {
                    currencyCode = line.getCurrencyCode();
                }
            }
            totalView.setText(currencyCode == null ? ""
                    : activity.getString(R.string.basket_total) + ": " + AppNavigationUtils.formatPrice(activity.totalPrice, currencyCode));
        }
    }
}
