package handlers;

import android.content.res.Resources;
import android.widget.TextView;

/** Sets a text view's text from a string resource. */
public final class TextHelper {
    private TextHelper() {
    }

    public static void setText(Resources resources, int stringId, TextView textView) {
        textView.setText(resources.getString(stringId));
    }
}
