/*
 * Builds the account menu and shows a guest's or a signed-in customer's rows, based on the
 * Customer stored in the default Realm. showCustomer refreshes those rows when the view is
 * created, on every resume, when the login screen returns, and on AccountDeletedEvent. The
 * fragment listens on the EventBus only between onStart and onStop. The detail, address, loyalty
 * and delete rows go through ProfileClickListener, which receives the fragment; hostActivity and
 * getSafeContext give such helpers an activity or a fallback context.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.CommonLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callbacks.ProfileClickListener;
import app.events.AccountDeletedEvent;
import app.model.AnalyticsConfig;
import app.model.Customer;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The account menu (MY_ACCOUNT): a guest logs in or signs up here; the signed-in customer opens
 * the details, the address book and the orders, logs out and deletes the account. Everyone opens
 * the notifications and the language and currency choice.
 */
public class CommonProfileFragment extends Fragment {

    public TextView nameText;
    public View loginRow;
    public View detailsRow;
    public View addressRow;
    public View ordersRow;
    public View notificationsRow;
    public View languageRow;
    public View chatRow;
    public View loyaltyRow;
    public View logoutRow;
    public View deleteAccountRow;
    /**
     * Both launchers are registered in onCreate, because the Activity Result API needs
     * registration while the fragment is being created, not at click time.
     */
    private ActivityResultLauncher<Intent> loginLauncher;
    private ActivityResultLauncher<Intent> languageLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whatever the login screen returns, the rows are read again from the stored customer.
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> showCustomer());
        // another language or currency: the main screen shows itself anew in it
        languageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only RESULT_OK recreates the activity; a cancelled choice leaves the screen as it
            // is.
            if (result.getResultCode() == Activity.RESULT_OK) {
                requireActivity().recreate();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_profile, container, false);
        nameText = view.findViewById(R.id.nameTv);
        loginRow = view.findViewById(R.id.loginTv);
        detailsRow = view.findViewById(R.id.detailsTv);
        addressRow = view.findViewById(R.id.addressTv);
        ordersRow = view.findViewById(R.id.ordersTv);
        notificationsRow = view.findViewById(R.id.notificationsTv);
        languageRow = view.findViewById(R.id.languageTv);
        chatRow = view.findViewById(R.id.chatTv);
        loyaltyRow = view.findViewById(R.id.loyaltyTv);
        logoutRow = view.findViewById(R.id.logoutTv);
        deleteAccountRow = view.findViewById(R.id.deleteAccountTv);
        // The login screen is told it was opened from "MY_ACCOUNT".
        loginRow.setOnClickListener(v -> loginLauncher.launch(new Intent(getActivity(), CommonLoginActivity.class).putExtra("from", "MY_ACCOUNT")));
        detailsRow.setOnClickListener(new ProfileClickListener(this, "TYPE_PROFILE", 0));
        addressRow.setOnClickListener(new ProfileClickListener(this, "TYPE_ADDRESS", 0));
        ordersRow.setOnClickListener(v -> AppNavigationUtils.openScreen(getActivity(), "order", getString(R.string.orders_title), null));
        notificationsRow.setOnClickListener(v -> AppNavigationUtils.openScreen(getActivity(), "notification", getString(R.string.notifications_title), null));
        languageRow.setOnClickListener(v -> languageLauncher.launch(new Intent(getActivity(), CommonChooseLanguageAndCurrencyActivity.class)));
        chatRow.setOnClickListener(v -> AppNavigationUtils.openConversationList(getActivity()));
        loyaltyRow.setOnClickListener(new ProfileClickListener(this, "TYPE_LOYALTY", 0));
        logoutRow.setOnClickListener(new app.handlers.MultiClickListener(this, 5));
        deleteAccountRow.setOnClickListener(new ProfileClickListener(this, "TYPE_DELETE_ACCOUNT", 0));
        // The first render; the views now exist, so the guard in showCustomer passes.
        showCustomer();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a sign-in or sign-out made on another screen.
        showCustomer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the pair balanced, since
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The deleted customer's session is cleared: the rows of a guest. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountDeletedEvent event) {
        // Delivered on the main thread, so showCustomer can change views directly.
        showCustomer();
    }

    public FragmentActivity hostActivity() {
        return getActivity();
    }

    /** The activity, or the application once the fragment has left it. */
    public Context getSafeContext() {
        Activity activity = getActivity();
        // Falls back to the application once the fragment is detached, so callers still get a
        // usable Context.
        return activity != null ? activity : BelritoApplication.instance;
    }

    /** The rows of a guest or of the signed-in customer. */
    public void showCustomer() {
        // Login results or events can arrive before onCreateView has set the views; in that case
        // there is nothing to update.
        if (nameText == null) {
            return;
        }
        Customer customer = OrderReviewPrefs.getCustomer(Realm.getDefaultInstance());
        boolean signedIn = customer != null;
        // Missing name parts count as empty and the result is trimmed: a first name "Ana" with no
        // last name gives "Ana"; no name at all gives "", and then only the email is shown.
        String name = signedIn ? ((customer.getFirstName() == null ? "" : customer.getFirstName()) + " "
                + (customer.getLastName() == null ? "" : customer.getLastName())).trim() : "";
        // With a name, the text is two lines: the name, then the email.
        nameText.setText(signedIn ? (name.isEmpty() ? customer.getEmail() : name + "\n" + customer.getEmail()) : "");
        nameText.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        loginRow.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        detailsRow.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        addressRow.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        ordersRow.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // Chat and loyalty depend on the app configuration, not on sign-in. The notifications and
        // language rows are never hidden here.
        chatRow.setVisibility(OrderReviewPrefs.getAppConfig(Realm.getDefaultInstance()).isChatEnabled() ? View.VISIBLE : View.GONE);
        loyaltyRow.setVisibility(AnalyticsConfig.isLoyaltyEnabled() ? View.VISIBLE : View.GONE);
        logoutRow.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        deleteAccountRow.setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }
}
