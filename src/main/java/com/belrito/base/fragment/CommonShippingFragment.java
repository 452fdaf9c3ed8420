package com.belrito.base.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callbacks.CallbackForwarder;
import app.callbacks.CommonShippingEmailRunnable;
import app.callbacks.ErrorDialogRunnable2;
import app.callbacks.SearchSpringCallback;
import app.callbacks.ShippingCallback;
import app.callbacks.ShippingLoadCallback;
import app.callbacks.ShippingResultCallback;
import app.callbacks.ShippingUiCallback;
import app.checkout.AddressCreateHandler;
import app.checkout.CheckoutRequests;
import app.checkout.ResultCallback;
import app.checkout.ShippingCountriesCallback;
import app.handlers.CustomerAddressCallback2;
import app.handlers.UiTaskRunnable;
import app.model.CountryChangedEvent;
import app.model.ShippingSession;
import app.models.CustomerInfo;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The shipping step: the e-mail and the shipping address go onto the checkout, then the
 * storefront's shipping rates for that address are offered; the chosen rate leads to the review.
 */
public class CommonShippingFragment extends BaseFragment {

    public static int DEFAULT_STATE;
    public static int classInitMarker;
    public static int requestCode;

    public CommonCheckoutActivity checkoutActivity;
    public CommonCheckoutActivity hostActivity;
    /** The address last put on the checkout. */
    public ca.o_2.f6_2 address;
    public ca.o_2.f6_2 currentAddress;
    public BelritoEditText emailInput, firstNameInput, lastNameInput, addressInput, addressDetailInput, cityInput,
            zipInput, phoneInput, provinceInput;
    /** The province field under the name the state picker uses. */
    public AppCompatEditText stateEditText;
    public BelritoTextView noticeText, countryText, countryNameText, ratesTitleText;
    public String countryCode, countryName;
    public com.hbb20.CountryCodePicker countryCodePicker;
    public List<String> countryCodes = new ArrayList<>();
    public RadioGroup ratesGroup;
    public BelritoButton continueButton;
    public boolean emailUpdated;
    /** "addressCreate" or "addressEdit": the form is for the customer's own address (address book). */
    public String addressBookMode;
    /** The checkout's own page on this step, and the layout that holds it. */
    public WebView webView;
    public View checkoutLayout;
    /** Local pickup: the shop's pickup locations, shown instead of the address fields. */
    public RecyclerView pickupRecyclerView;
    public View addressForm;
    /** The shipping method chosen on this step. */
    public final ShippingInfo shippingInfo = new ShippingInfo();
    /** The shipping rates offered on this step. */
    public final List<ca.o_2.ob_2> shownRates = new ArrayList<>();

    public static class ShippingInfo {
        public String selectedMethod = "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_shipping, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkoutActivity = (CommonCheckoutActivity) getActivity();
        hostActivity = checkoutActivity;
        addressBookMode = checkoutActivity.addressBookMode();
        noticeText = view.findViewById(R.id.noticeTv);
        emailInput = view.findViewById(R.id.emailEt);
        firstNameInput = view.findViewById(R.id.firstNameEt);
        lastNameInput = view.findViewById(R.id.lastNameEt);
        addressInput = view.findViewById(R.id.addressEt);
        addressDetailInput = view.findViewById(R.id.addressDetailEt);
        cityInput = view.findViewById(R.id.cityEt);
        zipInput = view.findViewById(R.id.zipEt);
        phoneInput = view.findViewById(R.id.phoneEt);
        provinceInput = view.findViewById(R.id.stateEt);
        stateEditText = provinceInput;
        countryText = view.findViewById(R.id.countryTv);
        countryNameText = countryText;
        ratesTitleText = view.findViewById(R.id.ratesTitleTv);
        ratesGroup = view.findViewById(R.id.ratesGroup);
        continueButton = view.findViewById(R.id.continueBtn);
        checkoutLayout = view.findViewById(R.id.checkoutLayout);
        webView = view.findViewById(R.id.checkoutWv);
        pickupRecyclerView = view.findViewById(R.id.pickupRv);
        addressForm = view.findViewById(R.id.addressFormLy);
        webView.setWebViewClient(new app.callbacks.CheckoutWebViewClient(this));
        AppNavigationUtils.setButtonBackground(continueButton, AppNavigationUtils.getThemeColor());
        continueButton.setTextColor(AppNavigationUtils.getThemeTextColor());
        fillFromCheckout();
        countryText.setOnClickListener(v -> chooseCountry());
        continueButton.setOnClickListener(v -> {
            int chosen = ratesGroup.getCheckedRadioButtonId();
            if (chosen != View.NO_ID && ratesGroup.getVisibility() == View.VISIBLE) {
                completeStepWith((String) ratesGroup.findViewById(chosen).getTag());
            } else {
                updateShipping();
            }
        });
        loadCountries();
        loadStates();
        if (isPickup()) {
            showPickup();
        } else if (currentAddress != null && addressBookMode == null) {
            refreshShipping();
        }
    }

    /** Local pickup was chosen in the address book (and the shop offers it). */
    public boolean isPickup() {
        return addressBookMode == null && BelritoApplication.instance.deliveryMethod != 0
                && OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isLocalPickupEnabled();
    }

    /** Local pickup: the shop's pickup locations, and the checkout's own page on which the pickup is chosen. */
    public void showPickup() {
        addressForm.setVisibility(View.GONE);
        pickupRecyclerView.setVisibility(View.VISIBLE);
        pickupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pickupRecyclerView.setAdapter(new LocalPickUpAdapter(getContext(), null, webView));
        CheckoutRequests.fetchDeliveryOptions(getContext(), new CallbackForwarder(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(BelritoApplication.instance.checkout.e("webUrl") + "&step=contact_information");
    }

    /** Fills the form with the checkout's e-mail and shipping address. */
    public void fillFromCheckout() {
        ca.o_2.l1_2 checkout = BelritoApplication.instance.checkout;
        ca.o_2.f6_2 stored = checkout == null ? null : (ca.o_2.f6_2) checkout.e("shippingAddress");
        if (addressBookMode != null) {
            // the address book's address being edited (none for a new one)
            stored = (ca.o_2.f6_2) requireActivity().getIntent().getSerializableExtra("address");
        }
        if (checkout != null && checkout.e("email") != null) {
            emailInput.setText((String) checkout.e("email"));
        }
        String code = ShippingSession.countryCode != null ? ShippingSession.countryCode : Locale.getDefault().getCountry();
        if (stored != null) {
            currentAddress = stored;
            firstNameInput.setText(stored.q());
            lastNameInput.setText(stored.n());
            addressInput.setText(stored.o());
            addressDetailInput.setText(stored.p());
            cityInput.setText(stored.v());
            provinceInput.setText(stored.w());
            zipInput.setText(stored.y());
            phoneInput.setText(stored.x());
            code = (String) stored.e("countryCodeV2");
        }
        onCountryChanged(new CountryChangedEvent(getContext(), TextUtils.isEmpty(code) ? "US" : code));
    }

    /** The countries the shop ships to, for the country picker. */
    public void loadCountries() {
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), q -> q.b("shop").a.append("{shipsToCountries}"));
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(new ShippingCountriesCallback(query, new app.callbacks2.ShippingCallback(this)));
    }

    /** The storefront's countries with their states, for the state picker. */
    public void loadStates() {
        BelritoApplication.instance.client().enqueue("{localization{availableCountries{isoCode,name,currency{isoCode},states{name,code}}}}",
                false, new android.os.Handler(android.os.Looper.getMainLooper()), null, result -> {
                    fa.a_2 data = result instanceof ca.b_2.b_3 ? ((ca.b_2.b_3) result).a.b : null;
                    if (data != null && data.e("localization") != null) {
                        ArrayList<app.model.Country> countries = new ArrayList<>();
                        for (Object country : (List<?>) ((fa.a_2) data.e("localization")).e("availableCountries")) {
                            countries.add(app.ui.ProductMapper.mapCountry((ca.o_2.Node) country));
                        }
                        BelritoApplication.instance.countries = countries;
                        if (isAdded()) {
                            showStatePicker();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                });
    }

    /** A country with states: the state field opens the picker (StateListClickListener) instead of taking typing. */
    public void showStatePicker() {
        app.model.Country withStates = null;
        if (BelritoApplication.instance.countries != null) {
            for (app.model.Country country : BelritoApplication.instance.countries) {
                if (country.code.equals(countryCode) && country.states != null && !country.states.isEmpty()) {
                    withStates = country;
                }
            }
        }
        stateEditText.setFocusable(withStates == null);
        stateEditText.setFocusableInTouchMode(withStates == null);
        stateEditText.setOnClickListener(withStates == null ? null : new app.callbacks.StateListClickListener(this, withStates));
    }

    public void chooseCountry() {
        if (countryCodes.isEmpty()) {
            return;
        }
        String[] names = new String[countryCodes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new Locale("", countryCodes.get(i)).getDisplayCountry();
        }
        new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) ->
                onCountryChanged(new CountryChangedEvent(getContext(), countryCodes.get(which)))).show();
    }

    public void setCountryInfo(CountryChangedEvent event) {
        onCountryChanged(event);
    }

    /** A new country: its name is shown and the rates worked out for the old one are dropped. */
    public void onCountryChanged(CountryChangedEvent event) {
        countryCode = event.countryCode;
        ShippingSession.countryCode = countryCode;
        countryName = new Locale("", countryCode).getDisplayCountry();
        countryText.setText(countryName);
        showStatePicker();
        clearRates();
    }

    public boolean isInCheckout() {
        return getActivity() instanceof CommonCheckoutActivity;
    }

    public boolean needsCheckoutRefresh() {
        return isInCheckout();
    }

    private String text(BelritoEditText input) {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    private void clearRates() {
        if (ratesGroup != null) {
            ratesGroup.removeAllViews();
            ratesGroup.setVisibility(View.GONE);
            ratesTitleText.setVisibility(View.GONE);
        }
    }

    /** Busy: the continue button is off and the progress shows (SignUpRunnable 1 gives both back). */
    private void setBusy() {
        continueButton.setEnabled(false);
        checkoutActivity.progressBar.setVisibility(View.VISIBLE);
    }

    /** A notice from the shop (rich text) above the form. */
    public void updateWithText(String text) {
        noticeText.setText(Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_COMPACT));
        noticeText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Checks the form, then puts the e-mail and the address onto the checkout and loads the rates. */
    public void updateShipping() {
        String email = text(emailInput);
        if (isPickup() && AppNavigationUtils.isValidEmail(email)) {
            // the e-mail onto the checkout, then its page goes on with the pickup
            setBusy();
            CheckoutRequests.fetchCheckout(email, new EmailUpdateCallback(this));
            return;
        }
        if (TextUtils.isEmpty(text(firstNameInput)) || TextUtils.isEmpty(text(lastNameInput)) || TextUtils.isEmpty(text(addressInput))
                || TextUtils.isEmpty(text(cityInput)) || TextUtils.isEmpty(text(zipInput)) || !AppNavigationUtils.isValidEmail(email)) {
            checkoutActivity.showError(new Object[]{getString(R.string.address_required_fields_text)}, false);
            return;
        }
        setBusy();
        clearRates();
        if (addressBookMode != null) {
            saveToAddressBook(email);
            return;
        }
        CheckoutRequests.fetchCheckout(email, (success, args) ->
                continueButton.post(() -> {
                    if (!isAdded()) {
                        return;
                    }
                    if (success) {
                        emailUpdated = true;
                        saveAddress();
                    } else {
                        new ErrorDialogRunnable2(this, args).run();
                    }
                }));
    }

    /**
     * The address book's form: after the e-mail, the address is created in (customerAddressCreate)
     * or updated in (customerAddressUpdate) the customer's account; the answer closes the form.
     */
    private void saveToAddressBook(String email) {
        String token = AppNavigationUtils.getCustomerToken();
        CustomerInfo info = new CustomerInfo();
        info.setCustomerId(OrderReviewPrefs.getCustomer(Realm.getDefaultInstance()).getCustomerId());
        ca.o_2.i6_2 input = addressInput();
        if ("addressEdit".equals(addressBookMode)) {
            info.setAddressId(currentAddress.getId().a);
            CheckoutRequests.fetchCheckout(email, new ShippingUiCallback(this, token, input, token, info));
            return;
        }
        if (!requireActivity().getIntent().getBooleanExtra("fromAccount", false)) {
            // in the checkout the new address goes on with it (ShippingPaymentRunnable, CheckoutCompleteCallback)
            CheckoutRequests.fetchCheckout(email, new ShippingLoadCallback(this, input, token, info));
            return;
        }
        // from the profile's address book the new address is the account's
        CheckoutRequests.fetchCheckout(email, (success, args) -> continueButton.post(() -> {
            if (!success) {
                new ErrorDialogRunnable2(this, args).run();
                return;
            }
            ca.o_2.v7_2 mutation = ca.o_2.a(AppNavigationUtils.queryFields(), new CustomerAddressCallback2(token, input));
            ((da.e_2) BelritoApplication.instance.client().b(mutation)).d(new AddressCreateHandler(mutation, new SearchSpringCallback(this, info)));
        }));
    }

    /** The form's address. */
    private ca.o_2.i6_2 addressInput() {
        ca.o_2.i6_2 input = new ca.o_2.i6_2();
        input.firstName = fa.f_2.c(text(firstNameInput));
        input.lastName = fa.f_2.c(text(lastNameInput));
        input.address1 = fa.f_2.c(text(addressInput));
        input.address2 = fa.f_2.c(text(addressDetailInput));
        input.city = fa.f_2.c(text(cityInput));
        input.province = fa.f_2.c(text(provinceInput));
        input.zip = fa.f_2.c(text(zipInput));
        input.phone = fa.f_2.c(text(phoneInput));
        input.country = fa.f_2.c(countryName);
        return input;
    }

    private void saveAddress() {
        CheckoutRequests.executeRequest(CheckoutRequests.buildAccountRequest(addressInput()), (success, args) -> {
            if (!isAdded()) {
                return;
            }
            if (success) {
                address = (ca.o_2.f6_2) BelritoApplication.instance.checkout.e("shippingAddress");
                currentAddress = address;
                args = new Object[]{address};
            }
            new ShippingResultCallback(this).onResult(success, args);
        });
    }

    /** Reloads the checkout until its shipping rates are ready, then offers them. */
    public void refreshShipping() {
        setBusy();
        CheckoutRequests.fetchWithRetry(getFragmentContext(), new com.appsflyer.internal.a_2(this, 4));
    }

    public void showRates(List<?> rates) {
        ratesGroup.removeAllViews();
        shownRates.clear();
        for (Object item : rates) {
            ca.o_2.ob_2 rate = (ca.o_2.ob_2) item;
            shownRates.add(rate);
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setTag(rate.getHandle());
            double price = AppNavigationUtils.parseAmount(rate.getPrice().getAmount());
            button.setText(rate.getTitle() + "  " + (price > 0 ? AppNavigationUtils.formatPrice(price, rate.getPrice().getCurrencyCode())
                    : getString(R.string.checkout_title_review_free)));
            ratesGroup.addView(button);
        }
        ((RadioButton) ratesGroup.getChildAt(0)).setChecked(true);
        ratesTitleText.setVisibility(View.VISIBLE);
        ratesGroup.setVisibility(View.VISIBLE);
    }

    /** Puts the chosen shipping rate on the checkout, then goes on. */
    public void completeStepWith(String rateHandle) {
        setBusy();
        ca.o_2.ob_2 chosen = null;
        for (ca.o_2.ob_2 rate : shownRates) {
            if (rate.getHandle().equals(rateHandle)) {
                chosen = rate;
            }
        }
        CheckoutRequests.submitOrderOption(chosen, CommonCheckoutActivity.onMain(new ShippingCallback(this, null)));
    }

    /** The address and rate are on the checkout: close when asked to, else on to the review. */
    public void completeStep() {
        new UiTaskRunnable(this, 1).run();
        if (checkoutActivity.finishOnSave) {
            checkoutActivity.finish();
        } else {
            checkoutActivity.showReview();
        }
    }

    /** The e-mail's answer on the local pickup path, handed to CommonShippingEmailRunnable on the UI thread. */
    public static class EmailUpdateCallback implements ResultCallback {
        public final CommonShippingFragment fragment;

        public EmailUpdateCallback(CommonShippingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, Object... args) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new CommonShippingEmailRunnable(this, success, args));
            }
        }
    }
}
