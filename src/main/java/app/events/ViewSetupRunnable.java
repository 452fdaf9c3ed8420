/*
 * Runs one of five deferred UI actions chosen by the kind code fixed at construction, casting the
 * stored target to the type that code expects. 0 finishes preparing a media period, 1 shows an
 * empty-gift-card warning on the basket screen, 2 builds the whole address selection screen, 3
 * performs back navigation on the product customisation screen, and any other value calls
 * updateFeatured with two nulls. The address setup inflates the layout and binds every view. It
 * then adapts the title, buttons, tab bar and shipping/pickup switch to the launch extras, the
 * shipping or billing mode and stored Realm settings, and may finally open a checkout WebView for
 * local pickup.
 */
package app.events;

import app.handlers.AddressLoginClickListener;
import app.handlers.ActivityActionClickListener;
import app.handlers.PickupSectionClickListener;
import app.handlers.NextButtonClickListener;
import app.handlers.DeliveryOptionsCallback;
import app.handlers.CheckoutWebViewClient;
import app.handlers.ActivityClickHandler;

import app.checkout.CheckoutRequests;
import app.listeners.FeaturedProductUpdater;
import app.model.Customer;
import app.model.FontType;
import app.res.AppDrawableIds;
import app.res.AppLayoutIds;
import app.res.AppStringIds;
import app.res.ResourceIds;
import app.ui.AnalyticsManager;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Objects;

public final class ViewSetupRunnable implements Runnable {
    /**
     * Selects the branch in run; a target of the wrong type for its kind fails with
     * ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public ViewSetupRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((LoadingMediaPeriod) this.target).finishPreparing();
                break;
            case 1:
                // The cast to CommonBasketActivity only checks the target's type; the variable is
                // then used as a plain Activity for strings and the dialog.
                Activity activity = (CommonBasketActivity) this.target;
                Objects.requireNonNull(activity);
                // The OK label is upper-cased from its string resource before being passed to the
                // dialog with the remaining arguments.
                new DialogHelper(activity).showWarningAlert(activity.getString(AppStringIds.application_alert_message_gift_card_empty), activity.getString(AppStringIds.button_title_ok).toUpperCase(), new androidx.core.widget.c(activity, 3), false);
                break;
            case 2:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                // The layout must be set before the findViewById calls below, which would
                // otherwise return null and make the later setText and applyFont calls fail.
                commonChooseAdressActivity.setContentView(AppLayoutIds.activity_choose_address);
                commonChooseAdressActivity.initLayout();
                commonChooseAdressActivity.pickupAndShippingSectionRootLy = (LinearLayout) commonChooseAdressActivity.findViewById(ResourceIds.pickupAndShippingSectionRootLy);
                commonChooseAdressActivity.pickUpListRootLy = (LinearLayout) commonChooseAdressActivity.findViewById(ResourceIds.pickUpListRootLy);
                commonChooseAdressActivity.sectionShippingLy = (LinearLayout) commonChooseAdressActivity.findViewById(ResourceIds.sectionShippingLy);
                commonChooseAdressActivity.sectionPickUpLy = (LinearLayout) commonChooseAdressActivity.findViewById(ResourceIds.sectionPickUpLy);
                commonChooseAdressActivity.pickUpListRv = (RecyclerView) commonChooseAdressActivity.findViewById(ResourceIds.pickUpListRv);
                commonChooseAdressActivity.sectionShippingIv = (ImageView) commonChooseAdressActivity.findViewById(ResourceIds.sectionShippingIv);
                commonChooseAdressActivity.sectionPickupIv = (ImageView) commonChooseAdressActivity.findViewById(ResourceIds.sectionPickupIv);
                commonChooseAdressActivity.sectionShippingTv = (BelritoTextView) commonChooseAdressActivity.findViewById(ResourceIds.sectionShippingTv);
                commonChooseAdressActivity.sectionPickupTv = (BelritoTextView) commonChooseAdressActivity.findViewById(ResourceIds.sectionPickupTv);
                // Both section labels get the MEDIUM font as soon as they are bound.
                commonChooseAdressActivity.sectionShippingTv.applyFont(commonChooseAdressActivity, AppNavigationUtils.getFontType(commonChooseAdressActivity, FontType.MEDIUM.toString()));
                commonChooseAdressActivity.sectionPickupTv.applyFont(commonChooseAdressActivity, AppNavigationUtils.getFontType(commonChooseAdressActivity, FontType.MEDIUM.toString()));
                commonChooseAdressActivity.addressRecycler = (RecyclerView) commonChooseAdressActivity.findViewById(ResourceIds.address_recycler);
                commonChooseAdressActivity.addNewLayout = (LinearLayout) commonChooseAdressActivity.findViewById(ResourceIds.add_new);
                commonChooseAdressActivity.backIv = (ImageView) commonChooseAdressActivity.findViewById(ResourceIds.backIv);
                commonChooseAdressActivity.nextBtn = (BelritoButton) commonChooseAdressActivity.findViewById(ResourceIds.nextBtn);
                commonChooseAdressActivity.addAddressTv = (BelritoTextView) commonChooseAdressActivity.findViewById(ResourceIds.add_address_tv);
                commonChooseAdressActivity.titleTv = (BelritoTextView) commonChooseAdressActivity.findViewById(ResourceIds.titleTv);
                commonChooseAdressActivity.scrollView = (NestedScrollView) commonChooseAdressActivity.findViewById(ResourceIds.scrollView);
                commonChooseAdressActivity.progressBar = (ShopneyProgressBar) commonChooseAdressActivity.findViewById(ResourceIds.progressBar);
                commonChooseAdressActivity.tabBar = (LinearLayout) commonChooseAdressActivity.findViewById(ResourceIds.tab_bar);
                commonChooseAdressActivity.shippingTv = (BelritoTextView) commonChooseAdressActivity.findViewById(ResourceIds.shippingTv);
                commonChooseAdressActivity.paymentTv = (BelritoTextView) commonChooseAdressActivity.findViewById(ResourceIds.paymentTv);
                commonChooseAdressActivity.reviewTv = (BelritoTextView) commonChooseAdressActivity.findViewById(ResourceIds.reviewTv);
                commonChooseAdressActivity.paymentLayout = (RelativeLayout) commonChooseAdressActivity.findViewById(ResourceIds.payment_layout);
                commonChooseAdressActivity.shippingLogo = (ImageView) commonChooseAdressActivity.findViewById(ResourceIds.shipping_logo);
                // Shipping mode shows the shipping title as stored; billing mode upper-cases its
                // title.
                if (commonChooseAdressActivity.isShipping()) {
                    commonChooseAdressActivity.titleTv.setText(commonChooseAdressActivity.getString(AppStringIds.checkout_header_title_address_shipping_info));
                } else {
                    commonChooseAdressActivity.titleTv.setText(commonChooseAdressActivity.getString(AppStringIds.checkout_header_title_address_billing_info).toUpperCase());
                }
                // With no extras, fromScreen is not assigned here and the review and account
                // branches are skipped.
                Bundle extras = commonChooseAdressActivity.getIntent().getExtras();
                if (extras != null) {
                    // Null when the extra is absent; the checks below treat null as the normal
                    // checkout flow.
                    commonChooseAdressActivity.fromScreen = extras.getString("from");
                    String from = commonChooseAdressActivity.fromScreen;
                    // From review or MY_ACCOUNT the screen acts as a plain list: no Next button,
                    // zero scroll margins and no tab bar. The margin cast assumes the scroll
                    // view's parent is a LinearLayout.
                    if (from != null && (from.equals("review") || commonChooseAdressActivity.fromScreen.equals("MY_ACCOUNT"))) {
                        commonChooseAdressActivity.nextBtn.setVisibility(8);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commonChooseAdressActivity.scrollView.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        commonChooseAdressActivity.scrollView.setLayoutParams(layoutParams);
                        commonChooseAdressActivity.backIv.setOnClickListener(new ActivityActionClickListener(commonChooseAdressActivity, 0));
                        commonChooseAdressActivity.tabBar.setVisibility(8);
                        // Only the account entry point renames the title to the address book
                        // label; review keeps the shipping or billing title.
                        if (commonChooseAdressActivity.fromScreen.equals("MY_ACCOUNT")) {
                            commonChooseAdressActivity.titleTv.setText(commonChooseAdressActivity.getString(AppStringIds.my_profile_action_button_title_address_book));
                        }
                    }
                    // Constant-first equals is null-safe, so the analytics event is logged only
                    // for the account entry point.
                    if ("MY_ACCOUNT".equals(commonChooseAdressActivity.fromScreen)) {
                        AnalyticsManager.getInstance().logEvent("address_list", null);
                    }
                }
                commonChooseAdressActivity.addressRecycler.setNestedScrollingEnabled(false);
                // The font types are looked up once here and reused for the title, the add-address
                // label and the Next button.
                int defaultFont = AppNavigationUtils.getFontType(commonChooseAdressActivity, FontType.DEFAULT.toString());
                int mediumFont = AppNavigationUtils.getFontType(commonChooseAdressActivity, FontType.MEDIUM.toString());
                commonChooseAdressActivity.titleTv.applyFont(commonChooseAdressActivity, mediumFont);
                commonChooseAdressActivity.addAddressTv.applyFont(commonChooseAdressActivity, defaultFont);
                commonChooseAdressActivity.nextBtn.applyFont(commonChooseAdressActivity, mediumFont);
                // Letter spacing 0.075 and the theme text and background colours style the Next
                // button even when it was hidden above.
                commonChooseAdressActivity.nextBtn.setSpacing(0.075f);
                commonChooseAdressActivity.nextBtn.setTextColor(AppNavigationUtils.getThemeTextColor());
                AppNavigationUtils.setButtonBackground(commonChooseAdressActivity.nextBtn, AppNavigationUtils.getThemeColor());
                commonChooseAdressActivity.addNewLayout.setOnClickListener(new AddressLoginClickListener(commonChooseAdressActivity, 0));
                commonChooseAdressActivity.nextBtn.setOnClickListener(new NextButtonClickListener(commonChooseAdressActivity, 0));
                // A view keeps only its last click listener, so this replaces the back listener
                // set in the review and MY_ACCOUNT branch.
                commonChooseAdressActivity.backIv.setOnClickListener(new ActivityClickHandler(commonChooseAdressActivity, 1));
                // The add-new row keeps its click listener but starts hidden.
                commonChooseAdressActivity.addNewLayout.setVisibility(8);
                int tabFont = AppNavigationUtils.getFontType(commonChooseAdressActivity, FontType.MEDIUM.toString());
                commonChooseAdressActivity.shippingTv.applyFont(commonChooseAdressActivity, tabFont);
                commonChooseAdressActivity.paymentTv.applyFont(commonChooseAdressActivity, tabFont);
                commonChooseAdressActivity.reviewTv.applyFont(commonChooseAdressActivity, tabFont);
                // The title gets a font again after the one applied above, of the same MEDIUM
                // type; the later call decides the final font.
                commonChooseAdressActivity.titleTv.applyFont(commonChooseAdressActivity, tabFont);
                int themeColor = AppNavigationUtils.getThemeColor();
                if (!commonChooseAdressActivity.isShipping()) {
                    // Billing mode swaps in the billing drawable and the upper-cased billing label
                    // on the shipping tab; shipping mode keeps the layout's defaults.
                    commonChooseAdressActivity.shippingLogo.setImageDrawable(commonChooseAdressActivity.getResources().getDrawable(AppDrawableIds.checkout_billing, commonChooseAdressActivity.getTheme()));
                    commonChooseAdressActivity.shippingTv.setText(commonChooseAdressActivity.getString(AppStringIds.checkout_title_billing).toUpperCase());
                }
                // The tint and text colour are applied in both modes after any drawable swap, so
                // the logo in use is the one tinted.
                commonChooseAdressActivity.shippingLogo.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                commonChooseAdressActivity.shippingTv.setTextColor(themeColor);
                // When payment does not come before review, the payment tab is moved to the end.
                // After removal getChildCount is the new last index: three tabs leave two, and it
                // is re-added at index 2.
                if (!OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isPaymentBeforeReview()) {
                    commonChooseAdressActivity.tabBar.removeView(commonChooseAdressActivity.paymentLayout);
                    LinearLayout linearLayout = commonChooseAdressActivity.tabBar;
                    linearLayout.addView(commonChooseAdressActivity.paymentLayout, linearLayout.getChildCount());
                }
                // Addresses load in every mode, before the pickup section is set up or hidden.
                commonChooseAdressActivity.loadAddresses();
                String source = commonChooseAdressActivity.fromScreen;
                // The shipping/pickup switch is considered only in the normal checkout flow, when
                // fromScreen is null or neither MY_ACCOUNT nor review. Both other outcomes hide
                // the section root.
                if (source == null || !(source.equals("MY_ACCOUNT") || commonChooseAdressActivity.fromScreen.equals("review"))) {
                    // It also needs local pickup enabled in the Realm settings and shipping mode;
                    // billing never shows it.
                    if (OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isLocalPickupEnabled() && commonChooseAdressActivity.isShipping()) {
                        // The WebView is created in code, with JavaScript and DOM storage turned
                        // on, and is later handed to the pickup adapter.
                        commonChooseAdressActivity.checkoutWebView = new WebView(commonChooseAdressActivity);
                        commonChooseAdressActivity.checkoutWebView.getSettings().setJavaScriptEnabled(true);
                        commonChooseAdressActivity.checkoutWebView.getSettings().setDomStorageEnabled(true);
                        // The step parameter is appended with '&', so the value fetched for webUrl
                        // is used as a URL that already has a query string.
                        String url = BelritoApplication.instance.checkout.e("webUrl") + "&step=contact_information";
                        commonChooseAdressActivity.checkoutWebView.setWebViewClient(new CheckoutWebViewClient(commonChooseAdressActivity));
                        Customer customer = OrderReviewPrefs.getCustomer(Realm.getDefaultInstance());
                        // TextUtils.isEmpty covers a null token too. Without a token, all cookies
                        // are removed and flushed before loading, so the page loads with no stored
                        // cookies; with one, the token goes in a request header instead.
                        if (customer == null || TextUtils.isEmpty(customer.getAccessToken())) {
                            CookieManager.getInstance().removeAllCookies(null);
                            CookieManager.getInstance().flush();
                            commonChooseAdressActivity.checkoutWebView.loadUrl(url);
                        } else {
                            String accessToken = customer.getAccessToken();
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("X-Shopify-Customer-Access-Token", accessToken);
                            commonChooseAdressActivity.checkoutWebView.loadUrl(url, headers);
                        }
                        // The section root is shown, while the pickup list stays hidden and its
                        // adapter starts with a null list. The delivery options request below is
                        // given a callback bound to the activity.
                        commonChooseAdressActivity.pickupAndShippingSectionRootLy.setVisibility(0);
                        commonChooseAdressActivity.pickUpListRv.setVisibility(8);
                        commonChooseAdressActivity.pickUpListRv.setLayoutManager(new LinearLayoutManager(commonChooseAdressActivity));
                        commonChooseAdressActivity.pickUpListRv.setAdapter(new LocalPickUpAdapter(commonChooseAdressActivity, null, commonChooseAdressActivity.checkoutWebView));
                        CheckoutRequests.fetchDeliveryOptions(commonChooseAdressActivity, new DeliveryOptionsCallback(commonChooseAdressActivity));
                        // deliveryMethod 0 shows the address scroll view and marks shipping
                        // selected; any other value shows the pickup list and marks pickup
                        // selected.
                        if (BelritoApplication.instance.deliveryMethod == 0) {
                            commonChooseAdressActivity.scrollView.setVisibility(0);
                            commonChooseAdressActivity.pickUpListRootLy.setVisibility(8);
                            commonChooseAdressActivity.setSectionSelected(commonChooseAdressActivity.sectionShippingIv, commonChooseAdressActivity.sectionShippingTv);
                            commonChooseAdressActivity.setSectionUnselected(commonChooseAdressActivity.sectionPickupIv, commonChooseAdressActivity.sectionPickupTv);
                        } else {
                            commonChooseAdressActivity.scrollView.setVisibility(8);
                            commonChooseAdressActivity.pickUpListRootLy.setVisibility(0);
                            commonChooseAdressActivity.setSectionSelected(commonChooseAdressActivity.sectionPickupIv, commonChooseAdressActivity.sectionPickupTv);
                            commonChooseAdressActivity.setSectionUnselected(commonChooseAdressActivity.sectionShippingIv, commonChooseAdressActivity.sectionShippingTv);
                        }
                        // Each section row gets its own listener, built with the activity.
                        commonChooseAdressActivity.sectionShippingLy.setOnClickListener(new com.google.android.exoplayer2.ui.g0_2(commonChooseAdressActivity, 1));
                        commonChooseAdressActivity.sectionPickUpLy.setOnClickListener(new PickupSectionClickListener(commonChooseAdressActivity, 0));
                    } else {
                        commonChooseAdressActivity.pickupAndShippingSectionRootLy.setVisibility(8);
                    }
                } else {
                    commonChooseAdressActivity.pickupAndShippingSectionRootLy.setVisibility(8);
                }
                return;
            case 3:
                ((CustomizeProductDetailActivity) this.target).onBackPressed();
                return;
            // Reached for every kind other than 0 to 3; both arguments are null.
            default:
                ((FeaturedProductUpdater) this.target).updateFeatured(null, null);
                break;
        }
    }
}
