/*
 * Watcher on the e-mail field of DialogHelper.showNotifyMeDialog that puts the text colour back to
 * text_gray on every change; the before and after callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.res.ColorIds;

import com.belrito.base.view.BelritoEditText;

public class TextColorResetWatcher implements TextWatcher {

    public final DialogHelper dialogHelper;
    public final BelritoEditText editText;

    public TextColorResetWatcher(DialogHelper dialogHelper, BelritoEditText editText) {
        this.dialogHelper = dialogHelper;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before,
                              int count) {
        // The colour is looked up through the helper's context on every change, so that context
        // must still be non-null while the user types.
        int color = dialogHelper.context.getResources().getColor(ColorIds.text_gray);
        editText.setTextColor(color);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
