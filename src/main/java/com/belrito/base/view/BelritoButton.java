/*
 * An AppCompatButton with two helpers. applyFont hands the font id to BelritoTextView's shared
 * loader, which leaves the typeface unchanged when the font fails to load. setSpacing sets the
 * letter spacing.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's Button; fonts and spacing as in BelritoTextView. */
public class BelritoButton extends AppCompatButton {

    public BelritoButton(Context context) {
        super(context);
    }

    public BelritoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelritoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyFont(Context context, int fontRes) {
        BelritoTextView.applyFont(this, context, fontRes);
    }

    /** Letter spacing in ems, e.g. 0.075f. */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
