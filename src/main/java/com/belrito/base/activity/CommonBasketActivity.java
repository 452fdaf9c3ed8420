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

import app.checkout.CheckoutRequests;
import app.click.ClickHandler;
import app.checkout.ResultCallback;
import app.events.ViewSetupRunnable;
import app.handlers.ActivityClickHandler;
import app.handlers.BasketCallbackPoster;
import app.handlers.BasketCheckoutRunnable;
import app.handlers.BasketDiscountRunnable;
import app.handlers.BasketMessageCallback;
import app.handlers.BasketResultCallback;
import app.handlers.BasketResultCallback2;
import app.handlers.BasketUpdateCallback;
import app.handlers.BasketUpdateTask;
import app.handlers.CartItemIterables;
import app.handlers.BasketStockCheckRunnable;
import app.handlers.MultiActionRunnable;
import app.handlers.RecommendedProductsTask;
import app.model.AnalyticsConfig;
import app.model.CartLine;
import app.model.Customer;
import app.ui.AppNavigationUtils;
import app.ui.BoolCallback;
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
    public LinearLayout giftCardLayout;
    public BelritoEditText giftCardInput;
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
        giftCardLayout = findViewById(R.id.giftCardLayout);
        giftCardInput = findViewById(R.id.giftCardEt);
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
        findViewById(R.id.giftCardApplyBtn).setOnClickListener(v -> applyGiftCard());
        findViewById(R.id.orderNoteTv).setOnClickListener(new ActivityClickHandler(this, 0));
        checkoutButton.setOnClickListener(new ClickHandler(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lines may have been added or changed on other screens: they get a checkout anew, then
        // are shown (continueWithoutLogin); a checkout left on the web may have been completed
        // first (BasketResultCallback2 -> BasketLoginRunnable)
        loadingView.setVisibility(View.VISIBLE);
        ca.o_2.l1_2 checkout = BelritoApplication.instance.checkout;
        // a completed order's checkout (as its completion answers it) has no id: the lines start anew
        if (checkout == null || checkout.getId() == null) {
            continueWithoutLogin(true);
            return;
        }
        CheckoutRequests.fetchById(checkout.getId(), (success, args) -> new BasketResultCallback2(this, true)
                .onDone(success && BelritoApplication.instance.checkout.e("completedAt") != null));
    }

    /**
     * Makes the checkout of the lines, a guest's, then (BasketResultCallback -> BasketCheckoutRunnable)
     * ties the signed-in customer to it and puts the discount codes and the order note on it.
     */
    public void continueWithoutLogin(boolean refresh) {
        BelritoApplication app = BelritoApplication.instance;
        Customer customer = OrderReviewPrefs.getCustomerSession(Realm.getDefaultInstance());
        app.customerLoggedIn = customer != null && !TextUtils.isEmpty(customer.getAccessToken());
        // a new checkout has none of the old one's codes and note
        if (app.appliedDiscountCodes != null) {
            app.pendingDiscountCodes.addAll(app.appliedDiscountCodes);
            app.appliedDiscountCodes.clear();
        }
        app.appliedOrderNote = null;
        protectCart();
        ResultCallback callback = new BasketResultCallback(this, refresh);
        ResultCallback protection = new BasketUpdateCallback(this);
        CheckoutRequests.createCheckout((success, args) -> {
            if (!success) {
                // the lines show without a checkout too (BasketCheckoutRunnable tells why); the
                // checkout's stock check offers to lower what can't be had
                runOnUiThread(() -> loadingView.setVisibility(View.GONE));
            }
            if (app.getBasketQuantities().containsKey(AnalyticsConfig.getCartProtectionVariantId())) {
                runOnUiThread(() -> protection.onResult(success, args));
            }
            callback.onResult(success, args);
        });
    }

    /**
     * Cart protection (the shop's "cartprotection" integration): its product's line goes with the
     * other lines, hidden from the list (CommonBasketAdapter2), and leaves with the last of them.
     */
    public void protectCart() {
        String variantId = AnalyticsConfig.getCartProtectionVariantId();
        if (variantId == null) {
            return;
        }
        Map<String, Integer> lines = BelritoApplication.instance.getBasketQuantities();
        boolean protectedLine = lines.containsKey(variantId);
        if (lines.size() > (protectedLine ? 1 : 0)) {
            if (!protectedLine) {
                CartLine line = new CartLine();
                line.setId(variantId);
                line.setProductId(AnalyticsConfig.getExcludedProductId());
                line.setOptions(new io.realm.RealmList<>());
                OrderReviewPrefs.save(line);
                BelritoApplication.instance.setBasketQuantity(variantId, 1);
            }
        } else if (protectedLine) {
            BelritoApplication.instance.setBasketQuantity(variantId, 0);
            cartProtectionLayout.setVisibility(View.GONE);
        }
    }

    /** The checkout has the cart protection's line: its cover shows, with its price. */
    public void showCartProtection() {
        java.util.Iterator<?> lines = CartItemIterables.iterator(BelritoApplication.instance.checkout);
        while (lines.hasNext()) {
            ca.o_2.Variant variant = ((ca.o_2.i8_2) lines.next()).getNode().getVariant();
            if (variant != null && variant.getId().a.equals(AnalyticsConfig.getCartProtectionVariantId())) {
                cartProtectionText.setText(getString(R.string.cart_protection_covered,
                        AppNavigationUtils.formatPrice(variant.getPrice().getAmount(), variant.getPrice().getCurrencyCode())));
                cartProtectionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Puts a waiting discount code on the checkout; BasketUpdateTask goes on with the checkout start. */
    public void applyDiscountCode(String code, boolean refresh) {
        CheckoutRequests.applyDiscountCode(code, this, (success, args) -> {
            BelritoApplication.instance.pendingDiscountCodes.remove(code);
            runOnUiThread(new BasketUpdateTask(this, success, code, refresh, "discount", args));
        });
    }

    public void applyCode(String code, boolean refresh) {
        applyDiscountCode(code, refresh);
    }

    /** Puts the stored order note on the checkout; BasketUpdateTask goes on with the checkout start. */
    public void applyOrderNote(String note, boolean refresh) {
        CheckoutRequests.updateOrderNote(note, (success, args) -> runOnUiThread(new BasketUpdateTask(this, success, note, refresh, "note", args)));
    }

    /** A discount code or the order note is on the checkout: the checkout start goes on. */
    public void applyBasketUpdate(String value, boolean refresh, String kind) {
        if ("note".equals(kind)) {
            BelritoApplication.instance.appliedOrderNote = value;
        } else {
            BelritoApplication.instance.addAppliedDiscountCode(value);
        }
        new BasketCheckoutRunnable(this, true, refresh, null).run();
    }

    /** Applies the typed gift card to the checkout; BasketMessageCallback tells of it, an empty field is warned of (ViewSetupRunnable 1). */
    public void applyGiftCard() {
        String code = giftCardInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            new ViewSetupRunnable(this, 1).run();
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        CheckoutRequests.applyGiftCard(code, new BasketMessageCallback(this, getString(R.string.checkout_title_gift_card), getString(R.string.basket_gift_card_applied)));
    }

    public Context getHostContext() {
        return getActivityContext();
    }

    /** Rereads the lines and shows them with their totals. */
    public void refreshBasket() {
        protectCart();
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

    /**
     * The lines got no checkout: the stored one is looked up (loadCheckout), else the lines show
     * as they are.
     */
    public void loadBasket() {
        refreshBasket();
        java.util.Set<String> checkoutIds = BelritoApplication.instance.getCheckoutIds();
        if (checkoutIds != null && BelritoApplication.instance.checkout == null) {
            loadCheckout(checkoutIds.iterator().next(), false);
        }
    }

    /**
     * Looks the checkout up (BasketCallbackPoster -> BasketCheckoutTask 0), which shows the basket
     * once it is ready; delayed, the look is a second later.
     */
    public void loadCheckout(String checkoutId, boolean delayed) {
        if (delayed) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new RecommendedProductsTask(this, checkoutId, false), 1000);
            return;
        }
        CheckoutRequests.fetchById(new fa.e_2(checkoutId), new BasketCallbackPoster(this));
    }

    /**
     * The stored checkout can't be had: callback hears whether it was completed (its order
     * placed); if not, a new checkout is made of the lines.
     */
    public void recreateCheckout(BoolCallback callback) {
        ca.o_2.l1_2 checkout = BelritoApplication.instance.checkout;
        boolean completed = checkout != null && checkout.e("completedAt") != null;
        if (!completed) {
            continueWithoutLogin(true);
        }
        callback.onDone(completed);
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
        giftCardLayout.setVisibility(hasLines ? View.VISIBLE : View.GONE);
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
        CheckoutRequests.applyDiscountCode(code, this, (success, args) -> {
            if (success) {
                BelritoApplication.instance.addAppliedDiscountCode(code);
            }
            runOnUiThread(new BasketDiscountRunnable(this, success, false, args));
        });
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
