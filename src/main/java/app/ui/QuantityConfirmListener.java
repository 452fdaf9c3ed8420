/*
 * Confirms a quantity typed into a dialog field. Only text that parses to an int of at least 1
 * hides the keyboard, dismisses the dialog and passes the number to the callback. Empty text,
 * non-numeric text, zero, negative values and numbers too large for an int all leave the dialog
 * open without any message.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.belrito.base.view.BelritoEditText;

public final class QuantityConfirmListener implements View.OnClickListener {
    public final DialogHelper host;
    public final BelritoEditText input;
    public final AlertDialog dialog;
    public final IntCallback callback;

    public QuantityConfirmListener(DialogHelper host, BelritoEditText input, AlertDialog dialog, IntCallback callback) {
        this.host = host;
        this.input = input;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(input.getText().toString())) {
            try {
                // parseInt accepts "+3" as 3 but rejects " 3", "1.5" and anything above
                // 2147483647, which the catch below absorbs.
                int quantity = Integer.parseInt(input.getText().toString());
                // "0" and "-2" parse without error but fall through here with no effect.
                if (quantity >= 1) {
                    ((InputMethodManager) ((Activity) host.context).getSystemService("input_method"))
                            .hideSoftInputFromWindow(input.getWindowToken(), 0);
                    dialog.dismiss();
                    // The broad catch also covers this call, so an exception thrown by the
                    // callback is swallowed.
                    callback.onSelected(quantity);
                }
            } catch (Exception e) {
                // invalid input is ignored, the dialog stays open
            }
        }
    }
}
