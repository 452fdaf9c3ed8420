package app.handlers;

import android.content.res.Resources;
import android.widget.TextView;

public final class ResourceTextHelper {
    /** Shows the string resource in the view. */
    public static void setText(Resources resources, int stringResId, TextView view) {
        view.setText(resources.getString(stringResId));
    }
}
