package androidx.emoji2.text.flatbuffer;

import android.content.Context;

import java.util.HashMap;

import com.belrito.base.view.BelritoTextView;

import app.model.FontType;
import app.ui.AppNavigationUtils;

/** Shared steps of the screens: a text view takes the app's font of a weight; a two-entry map. */
public final class a_2 {

    private a_2() {
    }

    public static void applyFont(FontType fontType, Context fontContext, BelritoTextView view, Context context) {
        view.applyFont(context, AppNavigationUtils.getFont(fontContext, fontType.toString()));
    }

    /** A map of two entries (the push delivery events start from one). */
    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
