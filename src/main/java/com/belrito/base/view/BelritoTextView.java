package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.TypefaceCache;

/**
 * The app's TextView. Fonts are given as the id of a string resource that names a font file under
 * assets/fonts/, as the font getters return them.
 */
public class BelritoTextView extends AppCompatTextView {

    public BelritoTextView(Context context) {
        super(context);
    }

    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelritoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyFont(Context context, int fontRes) {
        applyFont(this, context, fontRes);
    }

    /** Letter spacing in ems, e.g. 0.125f. */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }

    /** A font that cannot be loaded leaves the view's typeface as it is. */
    static void applyFont(TextView view, Context context, int fontRes) {
        Typeface typeface = TypefaceCache.loadFont(context, context.getString(fontRes));
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}
