/*
 * Confirms the email address typed into a dialog field. An address that fails
 * AppNavigationUtils.isValidEmail makes the field shake, turns its text red and leaves the dialog
 * open. A valid address is stored in the app preferences only when it differs from originalEmail.
 * The host activity is then refreshed when it is a BelritoBaseActivity, the cart line is submitted
 * with its product, the keyboard is hidden and the dialog is dismissed.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.view.BelritoEditText;

public final class EmailConfirmListener implements View.OnClickListener {
    public final DialogHelper host;
    public final BelritoEditText input;
    public final String originalEmail;
    public final app.model.CartLine line;
    public final app.model.ProductInfo product;
    public final AlertDialog dialog;

    public EmailConfirmListener(DialogHelper host, BelritoEditText input, String originalEmail, app.model.CartLine line, app.model.ProductInfo product, AlertDialog dialog) {
        this.host = host;
        this.input = input;
        this.originalEmail = originalEmail;
        this.line = line;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!AppNavigationUtils.isValidEmail(String.valueOf(input.getText()))) {
            // shake the field and mark it red on an invalid address
            TranslateAnimation animation = new TranslateAnimation(0.0F, 10.0F, 0.0F, 0.0F);
            animation.setDuration(300L);
            animation.setInterpolator(new CycleInterpolator(5.0F));
            input.startAnimation(animation);
            // This listener never resets the color, so the red text stays until other code changes
            // it.
            input.setTextColor(host.context.getResources().getColor(app.R.color.base_red));
        } else {
            // The comparison is exact, so a change only in letter case counts as a new address and
            // triggers the save and refresh.
            if (!originalEmail.equals(input.getText().toString())) {
                BelritoApplication.instance.preferences.edit().putString("email", String.valueOf(input.getText())).apply();
                Context context = host.context;
                if (context instanceof BelritoBaseActivity) {
                    ((BelritoBaseActivity) context).refresh();
                }
            }
            // host.context must be an Activity or this cast throws; the line is submitted before
            // the keyboard is hidden and the dialog closed.
            AppNavigationUtils.submitCartLine((Activity) host.context, line, product, true);
            Activity activity = (Activity) host.context;
            IBinder windowToken = input.getWindowToken();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            // The token is null when the field is not attached to a window; the hide is skipped
            // then, but the dialog is still dismissed.
            if (windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
            dialog.dismiss();
        }
    }
}
