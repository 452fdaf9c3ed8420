package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.belrito.base.view.BelritoEditText;

/**
 * Closes the quantity dialog without a quantity: hides the keyboard, then dismisses the dialog.
 * host is the DialogHelper that showed the dialog; the keyboard is reached through the field's
 * own context, so nothing else of the host is needed.
 */
public final class QuantityCancelListener implements View.OnClickListener {
    public final BelritoEditText input;
    public final AlertDialog dialog;

    public QuantityCancelListener(Object host, BelritoEditText input, AlertDialog dialog) {
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager) input.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(input.getWindowToken(), 0);
        dialog.dismiss();
    }
}
