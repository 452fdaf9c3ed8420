/*
 * Shows the signed-in customer's saved addresses in a list and lets the user pick, edit or delete
 * them, either inside the checkout or on its own. onCreate hands screen setup to
 * ViewSetupRunnable, which must call initLayout before any load, because loadAddresses and the
 * delete flow both use the adapter and progressBar created there. loadAddresses sends one
 * storefront query, puts the default address first and passes the list and the default's id to the
 * adapter on the UI thread. The adapter's delete button sends a removal mutation, then calls
 * loadAddresses again; onRestart also reloads. navigateTo either returns to the review screen or
 * opens the checkout at a given step.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.checkout.AddressRemoveHandler;
import app.checkout.ShopifyErrorLogger;
import app.handlers.AddressClickHandler;
import app.events.ViewSetupRunnable;
import app.handlers.ClickActionHandler;
import app.handlers.CustomerAddressCallback;
import app.res.AppDrawableIds;
import app.ui.AppNavigationUtils;
import kotlin.Unit;

/**
 * The signed-in customer's address book: in the checkout (extra "from" absent or a checkout step)
 * the shipping (or, with extra "billing", the billing) address is chosen here; from "MY_ACCOUNT"
 * and "review" it is the plain list. Rows are chosen, edited and deleted in AddressAdapter.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {

    public static int DEFAULT_STATE;

    public LinearLayout pickupAndShippingSectionRootLy;
    public LinearLayout pickUpListRootLy;
    public LinearLayout sectionShippingLy;
    public LinearLayout sectionPickUpLy;
    public RecyclerView pickUpListRv;
    public ImageView sectionShippingIv;
    public ImageView sectionPickupIv;
    public BelritoTextView sectionShippingTv;
    public BelritoTextView sectionPickupTv;
    public RecyclerView addressRecycler;
    public LinearLayout addNewLayout;
    public ImageView backIv;
    public BelritoButton nextBtn;
    public BelritoTextView addAddressTv;
    public BelritoTextView titleTv;
    public NestedScrollView scrollView;
    public ShopneyProgressBar progressBar;
    public LinearLayout tabBar;
    public BelritoTextView shippingTv;
    public BelritoTextView paymentTv;
    public BelritoTextView reviewTv;
    public RelativeLayout paymentLayout;
    public ImageView shippingLogo;
    public WebView checkoutWebView;
    /** The screen that opened this one; from and fromScreen are one value under two names. */
    public String fromScreen;
    /**
     * Set to fromScreen at the start of every loadAddresses call, so both names hold the same
     * value after any load.
     */
    public String from;
    /**
     * Created in initLayout; loadAddresses fills it and its delete flow calls back into this
     * activity to reload.
     */
    public AddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the layout, the list and, in the checkout, the Next button and the shipping or local
        // pickup switch
        new ViewSetupRunnable(this, 2).run();
    }

    /** The parts every layout of the screen shares: the progress overlay and the address list. */
    public void initLayout() {
        progressBar = findViewById(R.id.progressBar);
        addressRecycler = findViewById(R.id.address_recycler);
        scrollView = findViewById(R.id.scrollView);
        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this);
        addressRecycler.setAdapter(adapter);
    }

    /** Shipping address unless the screen was opened for the billing address. */
    public boolean isShipping() {
        // When the extra is absent it defaults to false, so the screen is treated as the shipping
        // chooser.
        return !getIntent().getBooleanExtra("billing", false);
    }

    /** Reads the signed-in customer's addresses (default first) into the list. */
    public void loadAddresses() {
        from = fromScreen;
        String token = AppNavigationUtils.getCustomerToken();
        // Without a customer token no request is sent: the list is emptied, no row is highlighted
        // and the progress bar is never shown.
        if (TextUtils.isEmpty(token)) {
            adapter.setAddresses(new ArrayList<>(), null);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The query asks for the default address's id and up to 50 addresses with their name,
        // company, lines, city, province, zip, country and phone.
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), root -> root.d(token, customer -> {
            customer.b("defaultAddress{id}");
            customer.b("addresses(first:50){edges{node{__typename,id,firstName,lastName,company,address1,address2,city,province,zip,country,countryCodeV2,phone}}}");
        }));
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(result -> {
            // A null customer means the answer was not this success type or carried no data; that
            // case is logged and the list ends up empty.
            fa.a_2 customer = result instanceof ca.b_2.b_3 && ((ca.b_2.b_3) result).a.b != null
                    ? (fa.a_2) ((ca.b_2.b_3) result).a.b.e("customer") : null;
            List<ca.o_2.f6_2> addresses = new ArrayList<>();
            String defaultId = null;
            if (customer == null) {
                ShopifyErrorLogger.logError(query, result, "Shopify", "getCustomerAddresses", null);
            } else {
                fa.a_2 defaultAddress = (fa.a_2) customer.e("defaultAddress");
                defaultId = defaultAddress == null ? null : (String) defaultAddress.e("id");
                for (Object edge : (List<?>) ((fa.a_2) customer.e("addresses")).e("edges")) {
                    ca.o_2.f6_2 address = (ca.o_2.f6_2) ((fa.a_2) edge).e("node");
                    // The default address goes to the front and the others are added in the order
                    // received. For edges A, B (default), C the list grows from [A] to [B, A] to
                    // [B, A, C].
                    addresses.add(address.getId().a.equals(defaultId) ? 0 : addresses.size(), address);
                }
            }
            // defaultId is reassigned above, so the lambda needs this separate variable that is
            // never reassigned.
            String chosen = defaultId;
            // The result callback is not assumed to run on the main thread, so every view change
            // happens here.
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                addNewLayout.setVisibility(View.VISIBLE);
                // Passing the default's id makes the adapter highlight the default address.
                adapter.setAddresses(addresses, chosen);
            });
            return Unit.INSTANCE;
        });
    }

    public void reloadAddresses() {
        loadAddresses();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back to this screen, so changes made while it was hidden
        // show up.
        loadAddresses();
    }

    /** Opens the checkout at the given step ("shipping", "payment", "review"); from review it goes back there. */
    public void navigateTo(String step) {
        // When opened from the review step, closing this screen goes back to the review screen
        // that is still there, instead of starting a new checkout.
        if ("review".equals(fromScreen)) {
            finish();
            return;
        }
        Class<?> checkout = AppNavigationUtils.getActivityClass("checkout", false);
        // If no checkout activity class is found, nothing is opened and this screen stays.
        if (checkout != null) {
            startActivity(new Intent(this, checkout).putExtra("from", step));
        }
    }

    /** The chosen address is on the checkout: the checkout goes on at the step. */
    public void continueWithAddress(String step) {
        // The progress bar is hidden on the UI thread before moving on, so the caller may run on
        // any thread.
        runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            navigateTo(step);
        });
    }

    public void proceed(String step) {
        continueWithAddress(step);
    }

    /** A checkout exists whose shipping rates depend on the address, so it is read again. */
    public boolean shouldRefreshCheckout() {
        // Both conditions must hold: a billing choice, or having no checkout, never causes a
        // refresh.
        return BelritoApplication.instance.checkout != null && isShipping();
    }

    public void setSectionSelected(ImageView icon, BelritoTextView label) {
        // The selected section uses the theme color; setSectionUnselected switches the other one
        // to light gray.
        icon.setColorFilter(AppNavigationUtils.getThemeColor());
        label.setTextColor(AppNavigationUtils.getThemeColor());
    }

    public void setSectionUnselected(ImageView icon, BelritoTextView label) {
        icon.setColorFilter(ContextCompat.getColor(this, R.color.text_lgray));
        label.setTextColor(ContextCompat.getColor(this, R.color.text_lgray));
    }

    /** The addresses: name and lines; the chosen one is highlighted. */
    public static class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
        public final CommonChooseAdressActivity activity;
        public final List<ca.o_2.f6_2> addresses = new ArrayList<>();
        public String selectedId;

        public AddressAdapter(CommonChooseAdressActivity activity) {
            this.activity = activity;
        }

        /**
         * The rows are copied into the adapter's own list, so later changes to the caller's list
         * do not affect what is shown.
         */
        public void setAddresses(List<ca.o_2.f6_2> list, String chosenId) {
            addresses.clear();
            addresses.addAll(list);
            selectedId = chosenId;
            // Every row is bound again, because both the contents and the highlighted id may have
            // changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ca.o_2.f6_2 address = addresses.get(position);
            holder.title.setText(join(" ", address.q(), address.n()));
            // Empty parts are dropped at each level, so missing fields leave no blank lines or
            // stray separators.
            holder.content.setText(join("\n", address.o(), address.p(), join(" ", address.y(), address.v()),
                    join(", ", address.w(), address.r()), address.x()));
            // A null or unmatched selectedId highlights no row; other rows get color 0, a
            // transparent background.
            holder.itemView.setBackgroundColor(address.getId().a.equals(selectedId)
                    ? ContextCompat.getColor(activity, R.color.base_selected) : 0);
            // Listeners are set again on every bind, because holders are reused for different
            // addresses as the list scrolls.
            holder.itemView.setOnClickListener(new AddressClickHandler(this, address, 0));
            holder.editButton.setOnClickListener(new ClickActionHandler(this, address, 0));
            holder.deleteButton.setOnClickListener(v -> confirmDelete(address));
        }

        /** Asks first, then deletes the address (customerAddressDelete) and reads the list again. */
        public void confirmDelete(ca.o_2.f6_2 address) {
            BelritoAlertDialogBuilder dialog = new BelritoAlertDialogBuilder(activity, activity.getString(R.string.alert_title_warning).toUpperCase(),
                    activity.getString(R.string.address_delete_message), activity.getString(R.string.address_delete),
                    activity.getString(R.string.button_title_cancel).toUpperCase(), AppDrawableIds.question_icon, -1);
            dialog.show();
            // Cancel only closes the dialog; nothing is sent.
            dialog.getCancelButton().setOnClickListener(v -> dialog.dialog.dismiss());
            dialog.getConfirmButton().setOnClickListener(v -> {
                dialog.dialog.dismiss();
                // The progress bar stays visible until loadAddresses shows the new list.
                activity.progressBar.setVisibility(View.VISIBLE);
                ca.o_2.v7_2 mutation = ca.o_2.a(AppNavigationUtils.queryFields(), new CustomerAddressCallback(address.getId(), AppNavigationUtils.getCustomerToken()));
                BelritoApplication.instance.client().b(mutation)
                        .d(new AddressRemoveHandler(mutation, (success, results) -> activity.runOnUiThread(activity::loadAddresses)));
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        private static String join(String separator, String... parts) {
            StringBuilder text = new StringBuilder();
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    // The separator is added only between non-empty parts, and isEmpty also treats
                    // null as empty. For example, join(", ", "", "X", null, "Y") gives "X, Y".
                    text.append(text.length() > 0 ? separator : "").append(part);
                }
            }
            return text.toString();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final BelritoTextView title;
            public final BelritoTextView content;
            public final BelritoButton editButton;
            public final BelritoButton deleteButton;

            /**
             * The row's views are looked up once here, so binding a row does no view searches.
             */
            public Holder(View view) {
                super(view);
                title = view.findViewById(R.id.titleTv);
                content = view.findViewById(R.id.contentTv);
                editButton = view.findViewById(R.id.editBtn);
                deleteButton = view.findViewById(R.id.deleteBtn);
            }
        }
    }
}
