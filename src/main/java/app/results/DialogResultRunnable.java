package app.results;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.ShippingDialogCallback;
import app.model.Country;

/**
 * A dialog's result on the main thread, by kind. Kind 1: the state chosen in the state picker goes
 * into the shipping form's state field and the picker closes.
 */
public final class DialogResultRunnable implements Runnable {
    public final ShippingDialogCallback callback;
    public final Object[] values;
    public final AlertDialog dialog;
    public final int kind;

    public DialogResultRunnable(ShippingDialogCallback callback, Object[] values, AlertDialog dialog, int kind) {
        this.callback = callback;
        this.values = values;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                callback.fragment.stateEditText.setText(((Country.State) values[0]).name);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
