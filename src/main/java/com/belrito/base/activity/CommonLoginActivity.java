/*
 * Logs a customer in. login checks the form, disables the button and sends a customer access token
 * mutation, handing the reply to AuthCallback with LoginActivityCallbacks. loadCustomer takes a
 * token and reads that customer; on success it stores the customer through storeCustomer and
 * finishes via loggedIn, while a missing customer goes to loginFailed. The login button stays
 * disabled from the request until loggedIn or loginFailed runs. A sign-up result posts
 * LoginCallbackRunnable with the new credentials.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.ShopneyProgressBar;

import app.click.ShopConfigProvider;
import app.checkout.AuthCallback;
import app.checkout.ShopifyErrorLogger;
import app.async.LoginActivityCallbacks;
import app.handlers.ActivityActionClickListener;
import app.handlers.AddressLoginClickListener;
import app.handlers.LoginCallbackRunnable;
import app.handlers.LoginNavigationRunnable;
import app.model.Customer;
import app.res.AppDrawableIds;
import app.ui.AppNavigationUtils;
import io.realm.Realm;
import kotlin.Unit;

/**
 * Log in with e-mail and password: the storefront gives a customer access token, the customer is
 * read with it and kept as the signed-in customer. Extras: "from" (the screen that asked),
 * "productId", "openWebCheckout". Sign-up returns here (request 600) with the new e-mail and
 * password, which log in at once.
 */
public class CommonLoginActivity extends BelritoBaseActivity {

    public static int screenIndex;

    public BelritoEditText emailInput;
    public BelritoEditText passwordInput;
    public BelritoButton loginButton;
    public BelritoButton signUpButton;
    public ShopneyProgressBar progressBar;
    /**
     * Copied from the launching intent. from is returned unchanged in the result, and
     * openWebCheckout is passed to LoginNavigationRunnable.
     */
    public String from;
    public String productId;
    public boolean openWebCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_login);
        emailInput = findViewById(R.id.emailEt);
        passwordInput = findViewById(R.id.passwordEt);
        loginButton = findViewById(R.id.loginBtn);
        signUpButton = findViewById(R.id.signUpBtn);
        progressBar = findViewById(R.id.progressBar);
        from = getIntent().getStringExtra("from");
        productId = getIntent().getStringExtra("productId");
        openWebCheckout = getIntent().getBooleanExtra("openWebCheckout", false);
        findViewById(R.id.backIv).setOnClickListener(new AddressLoginClickListener(this, 1));
        findViewById(R.id.forgotPasswordTv).setOnClickListener(v -> startActivity(new Intent(this, CommonForgotPasswordActivity.class)));
        // the sign-up screen, whose result logs in
        signUpButton.setOnClickListener(new ActivityActionClickListener(this, 1));
        loginButton.setOnClickListener(v -> {
            AppNavigationUtils.hideKeyboard(this);
            login(String.valueOf(emailInput.getText()).trim(), String.valueOf(passwordInput.getText()));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled on each return to this screen, whatever state it was left in.
        signUpButton.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 600 with RESULT_OK and an "email" extra logs in. Posting to the handler
        // delays the login until onActivityResult has returned.
        if (requestCode == 600 && resultCode == RESULT_OK && data != null && data.hasExtra("email")) {
            getHandler().post(new LoginCallbackRunnable(this, data.getStringExtra("email"), data.getStringExtra("pass")));
        }
    }

    /** Asks the storefront for a customer access token; on success the customer is read and kept. */
    public void login(String email, String password) {
        // A bad e-mail or empty password stops before any request, so the button is never disabled
        // on this path.
        if (!AppNavigationUtils.isValidEmail(email) || TextUtils.isEmpty(password)) {
            showError(getString(R.string.application_alert_message_please_fill));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Off while the request is pending, so another tap cannot send a second token request.
        loginButton.setEnabled(false);
        ca.o_2.v7_2 mutation = ca.o_2.a(AppNavigationUtils.queryFields(),
                new com.facebook.login.CustomerAccessTokenMutation(new ca.o_2.s3_2(email, password)));
        BelritoApplication.instance.client().b(mutation).d(new AuthCallback(new LoginActivityCallbacks(this), mutation));
    }

    /** Reads the customer of the token and keeps it as the signed-in customer. */
    public void loadCustomer(String accessToken) {
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), root -> root.d(accessToken, ShopConfigProvider.INSTANCE));
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(result -> {
            fa.a_2 node = null;
            // Only a ca.b_2.b_3 reply with a non-null a.b is searched for a customer node. Every
            // other case, including a null customer field, logs the query and reply and shows the
            // generic login error.
            if (result instanceof ca.b_2.b_3 && ((ca.b_2.b_3) result).a.b != null) {
                node = (fa.a_2) ((ca.b_2.b_3) result).a.b.e("customer");
            }
            if (node == null) {
                ShopifyErrorLogger.logError(query, result, "Shopify", "getCustomer", null);
                runOnUiThread(() -> loginFailed(null));
                return Unit.INSTANCE;
            }
            // The Customer keeps the token used for this query. The phone is not stored on it and
            // goes to storeCustomer separately.
            Customer customer = new Customer();
            customer.setCustomerId((String) node.e("id"));
            customer.setEmail((String) node.e("email"));
            customer.setFirstName((String) node.e("firstName"));
            customer.setLastName((String) node.e("lastName"));
            customer.setAccessToken(accessToken);
            storeCustomer(customer, (String) node.e("phone"));
            runOnUiThread(this::loggedIn);
            return Unit.INSTANCE;
        });
    }

    /**
     * Called from the reply lambda before the UI hop, so it opens a Realm instance on that thread.
     */
    private static void storeCustomer(Customer customer, String phone) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Clearing every Customer first keeps a single signed-in customer, even when the new
            // one has another id.
            r.delete(Customer.class);
            r.copyToRealmOrUpdate(customer);
            // the checkout requests read the customer's token from the settings (checkoutToken)
            if (app.ui.OrderReviewPrefs.getSettings(r) != null) {
                app.ui.OrderReviewPrefs.getSettings(r).checkoutToken = customer.getAccessToken();
            }
        });
        AppNavigationUtils.updateCustomer(customer.getCustomerId(), customer.getFirstName(), customer.getLastName(),
                customer.getEmail(), phone);
        // Set last, after Realm and AppNavigationUtils have been given the new customer.
        BelritoApplication.instance.loggedIn = true;
    }

    /** The customer is signed in: the screen that asked for the login gets RESULT_OK. */
    private void loggedIn() {
        // a login asked for before the checkout goes on to it
        new LoginNavigationRunnable(this, openWebCheckout, 0).run();
        loginButton.setEnabled(true);
        // The from extra given at launch goes back with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("from", from));
        finish();
    }

    private void loginFailed(String message) {
        progressBar.setVisibility(View.GONE);
        loginButton.setEnabled(true);
        // A null or empty message falls back to the generic login error; loadCustomer's failure
        // path relies on this by passing null.
        showError(TextUtils.isEmpty(message) ? getString(R.string.login_alert_message_error) : message);
    }

    /**
     * OK only dismisses, so the screen stays for another try.
     */
    public void showError(String message) {
        BelritoAlertDialogBuilder dialog = new BelritoAlertDialogBuilder(this, getString(R.string.alert_title_warning).toUpperCase(),
                message, getString(R.string.button_title_ok).toUpperCase(), null, AppDrawableIds.warning_icon, -1);
        dialog.show();
        dialog.getConfirmButton().setOnClickListener(v -> dialog.dialog.dismiss());
    }
}
