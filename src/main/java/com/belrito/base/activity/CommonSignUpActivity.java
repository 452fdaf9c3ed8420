/*
 * Checks the e-mail and password, then builds a customerCreate mutation from the four form fields
 * and sends it through the application's client. The reply is reduced to a single error string,
 * which is null on success, and that outcome is handed to SignUpTask. The progress overlay and the
 * disabled button mark a request in flight. failed() undoes both and shows an alert.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.List;

import app.checkout.ShopifyErrorLogger;
import app.res.AppDrawableIds;
import app.ui.AppNavigationUtils;
import app.work.SignUpTask;
import kotlin.Unit;

/**
 * Creates a customer account (storefront customerCreate). On success the screen closes with
 * RESULT_OK and the e-mail and password ("email", "pass"), so that the login screen logs in.
 */
public class CommonSignUpActivity extends BelritoBaseActivity {

    public static int classInitMarker;

    public BelritoEditText firstNameInput;
    public BelritoEditText lastNameInput;
    public BelritoEditText emailInput;
    public BelritoEditText passwordInput;
    public BelritoButton signUpButton;
    /** One overlay under three names. */
    public ShopneyProgressBar progressLayout;
    public ShopneyProgressBar progressBar;
    public ShopneyProgressBar loadingView;
    public String fromScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_sign_up);
        firstNameInput = findViewById(R.id.firstNameEt);
        lastNameInput = findViewById(R.id.lastNameEt);
        emailInput = findViewById(R.id.emailEt);
        passwordInput = findViewById(R.id.passwordEt);
        signUpButton = findViewById(R.id.signUpBtn);
        // All three progress fields refer to this one view, so hiding progressLayout in failed()
        // hides the overlay that signUp shows through progressBar.
        progressLayout = findViewById(R.id.progressBar);
        progressBar = progressLayout;
        loadingView = progressLayout;
        fromScreen = getIntent().getStringExtra("from");
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        signUpButton.setOnClickListener(new app.handlers.MultiClickListener(this, 2));
    }

    /** Sends customerCreate with the form's fields. */
    public void signUp() {
        AppNavigationUtils.hideKeyboard(this);
        String email = String.valueOf(emailInput.getText()).trim();
        String password = String.valueOf(passwordInput.getText());
        // Only the e-mail format and a non-empty password are checked. The names may be blank and
        // are sent as empty strings. The password is not trimmed, so surrounding spaces stay part
        // of it.
        if (!AppNavigationUtils.isValidEmail(email) || TextUtils.isEmpty(password)) {
            failed(getString(R.string.application_alert_message_please_fill));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        signUpButton.setEnabled(false);
        // The order of these pairs fixes the order of the input fields, for example
        // (input:{email:…,password:…,firstName:…,lastName:…}).
        String[][] fields = {{"email", email}, {"password", password},
                {"firstName", String.valueOf(firstNameInput.getText()).trim()},
                {"lastName", String.valueOf(lastNameInput.getText()).trim()}};
        ca.o_2.v7_2 mutation = ca.o_2.a(AppNavigationUtils.queryFields(), m -> {
            m.b("customerCreate");
            m.a.append("(input:{");
            for (int i = 0; i < fields.length; i++) {
                // The comma goes only before the second and later pairs, so the list never starts
                // with a separator.
                m.a.append(i > 0 ? "," : "").append(fields[i][0]).append(':');
                fa.g_2.a(m.a, fields[i][1]);
            }
            m.a.append("}){customer{id},customerUserErrors{code,field,message}}");
        });
        BelritoApplication.instance.client().b(mutation).d(result -> {
            String error = null;
            // A result that is not a ca.b_2.b_3 takes its error from the carried exception's
            // message. If its a.a flag is set, the first entry of a.c supplies the text. Otherwise
            // the first customerUserErrors entry does.
            if (!(result instanceof ca.b_2.b_3)) {
                error = ((ca.b_2.a_2) result).a.getMessage();
            } else if (((ca.b_2.b_3) result).a.a) {
                error = ((ca.b_2.b_3) result).a.c.get(0).a;
            } else {
                fa.a_2 payload = (fa.a_2) ((ca.b_2.b_3) result).a.b.e("customerCreate");
                List<?> errors = (List<?>) payload.e("customerUserErrors");
                // A missing or empty customerUserErrors list leaves error null, which counts as
                // success.
                if (errors != null && !errors.isEmpty()) {
                    error = ((ca.o_2.n4_2) errors.get(0)).n();
                }
            }
            if (error != null) {
                // Only failures are logged, together with the mutation and the raw result.
                ShopifyErrorLogger.logError(mutation, result, "Shopify", "createCustomer", null);
            }
            // Success means error is null. The error is still passed as the single argument, even
            // when it is null.
            new SignUpTask(this).onResult(error == null, new Object[]{error});
            return Unit.INSTANCE;
        });
    }

    private void failed(String message) {
        // Undoing the in-flight state lets the user correct the form and submit again.
        progressLayout.setVisibility(View.GONE);
        signUpButton.setEnabled(true);
        BelritoAlertDialogBuilder dialog = new BelritoAlertDialogBuilder(this, getString(R.string.alert_title_warning).toUpperCase(),
                message, getString(R.string.button_title_ok).toUpperCase(), null, AppDrawableIds.warning_icon, -1);
        dialog.show();
        // The OK button only dismisses the dialog.
        dialog.getConfirmButton().setOnClickListener(v -> dialog.dialog.dismiss());
    }
}
