/*
 * onResult takes a translation request's outcome. On success, the JSON answer's "strings" are
 * copied by position onto the sent entries. Each entry holding a text then goes to the subclass's
 * apply, and only afterwards does the outer callback get true with the translated object. A
 * failure writes nothing.
 */
package app.ui;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.checkout.ResultCallback;
import app.data.OrderItemProperty;

/**
 * Puts each translated text (title as keyName, description as keyDesc) onto its item, then passes
 * the translated items on; a failed request passes false.
 */
abstract class TextsTranslationCallback implements ResultCallback {
    public final ArrayList<OrderItemProperty> items;
    public final Object translated;
    public final ResultCallback callback;

    TextsTranslationCallback(ArrayList<OrderItemProperty> items, Object translated, ResultCallback callback) {
        this.items = items;
        this.translated = translated;
        this.callback = callback;
    }

    abstract void apply(int index, boolean title, String text);

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (!success) {
            callback.onResult(false);
            return;
        }
        // args[0] must be the answer JSONObject, and entries past the answer's strings keep
        // whatever translatedValue they already had.
        applyAll(PropertyMapper.readProperties((JSONObject) args[0], items));
        callback.onResult(true, translated);
    }

    void applyAll(List<OrderItemProperty> translations) {
        for (OrderItemProperty item : translations) {
            if (item.translatedValue != null) {
                apply(item.index, "keyName".equals(item.key), item.translatedValue);
            }
        }
    }
}
