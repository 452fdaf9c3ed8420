package androidx.constraintlayout.core.state;

import android.content.Context;

import com.belrito.base.view.BelritoTextView;

import app.model.FontType;
import app.ui.AppNavigationUtils;

/** Shared steps of the query writers and of the screens. */
public final class k_2 {

    private k_2() {
    }

    /** Starts four fields in order. */
    public static void startFields(fa.g_2<?> query, String field1, String field2, String field3, String field4) {
        query.b(field1);
        query.b(field2);
        query.b(field3);
        query.b(field4);
    }

    /** A text view takes the app's font of a weight and the letter spacing (in ems). */
    public static void applyFontAndSpacing(FontType fontType, Context fontContext, BelritoTextView view, Context context, float spacing) {
        view.applyFont(context, AppNavigationUtils.getFont(fontContext, fontType.toString()));
        view.setSpacing(spacing);
    }
}
