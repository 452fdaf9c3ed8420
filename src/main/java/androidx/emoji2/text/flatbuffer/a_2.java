package androidx.emoji2.text.flatbuffer;

import android.content.Context;

import com.belrito.base.view.BelritoTextView;

import app.model.FontType;
import app.ui.AppNavigationUtils;

/** Shared step of the screens: a text view takes the app's font of a weight. */
public final class a_2 {

    private a_2() {
    }

    public static void e(FontType fontType, Context fontContext, BelritoTextView view, Context context) {
        view.applyFont(context, AppNavigationUtils.getFont(fontContext, fontType.toString()));
    }
}
