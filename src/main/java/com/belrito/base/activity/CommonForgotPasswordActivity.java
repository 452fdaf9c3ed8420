/*
 * Takes an e-mail address from the form, checks its form, and sends the storefront a
 * customerRecover mutation whose text is built piece by piece. The reply comes down to one message
 * or none. With no message, a success dialog appears, and its OK runs DispatchRunnable kind 2. Any
 * message appears as a warning whose OK only dismisses it.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.ShopneyProgressBar;

import app.events.DispatchRunnable;
import app.res.AppDrawableIds;
import app.ui.AppNavigationUtils;
import kotlin.Unit;

/** Asks the storefront to send a password reset e-mail (customerRecover); then closes. */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {

    public BelritoEditText emailInput;
    public ShopneyProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_forgot_password);
        emailInput = findViewById(R.id.emailEt);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        // String.valueOf turns a null text into the word null, which then fails the e-mail check
        // instead of throwing.
        findViewById(R.id.continueBtn).setOnClickListener(v -> recover(String.valueOf(emailInput.getText()).trim()));
    }

    private void recover(String email) {
        AppNavigationUtils.hideKeyboard(this);
        // A badly formed address stops here with a warning, and nothing is sent.
        if (!AppNavigationUtils.isValidEmail(email)) {
            alert(getString(R.string.application_alert_message_please_fill), false);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Appends the field name, then "(email:", then the e-mail through fa.g_2.a, then the error
        // selection, so the request asks only for customerUserErrors.
        ca.o_2.v7_2 mutation = ca.o_2.a(AppNavigationUtils.queryFields(), m -> {
            m.b("customerRecover");
            m.a.append("(email:");
            fa.g_2.a(m.a, email);
            m.a.append("){customerUserErrors{code,field,message}}");
        });
        BelritoApplication.instance.client().b(mutation).d(result -> {
            String error = null;
            // The first matching branch sets the message: a reply of another type gives the
            // generic error, a set a.a takes the first a.c entry, and otherwise the first customer
            // user error is used. An empty or missing error list leaves it null, which later means
            // success.
            if (!(result instanceof ca.b_2.b_3)) {
                error = getString(R.string.ann_error_has_occured);
            } else if (((ca.b_2.b_3) result).a.a) {
                error = ((ca.b_2.b_3) result).a.c.get(0).a;
            } else {
                java.util.List<?> errors = (java.util.List<?>) ((fa.a_2) ((ca.b_2.b_3) result).a.b.e("customerRecover")).e("customerUserErrors");
                if (errors != null && !errors.isEmpty()) {
                    error = ((ca.o_2.n4_2) errors.get(0)).n();
                }
            }
            // A final copy, since error is reassigned above and the UI lambda can capture only
            // effectively final locals.
            String message = error;
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                alert(message != null ? message : getString(R.string.forgot_password_sent), message == null);
            });
            return Unit.INSTANCE;
        });
    }

    private void alert(String message, boolean sent) {
        BelritoAlertDialogBuilder dialog = new BelritoAlertDialogBuilder(this,
                getString(sent ? R.string.alert_title_success : R.string.alert_title_warning).toUpperCase(), message,
                getString(R.string.button_title_ok).toUpperCase(), null, sent ? AppDrawableIds.ic_success : AppDrawableIds.warning_icon, -1);
        dialog.show();
        dialog.getConfirmButton().setOnClickListener(v -> {
            dialog.dialog.dismiss();
            if (sent) {
                new DispatchRunnable(this, 2).run();
            }
        });
    }
}
