package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's EditText; fonts as in BelritoTextView. */
public class BelritoEditText extends AppCompatEditText {

    public BelritoEditText(Context context) {
        super(context);
    }

    public BelritoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelritoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The text typed, as a search field gives its query. */
    public CharSequence getQuery() {
        return getText();
    }

    public void applyFont(Context context, int fontRes) {
        BelritoTextView.applyFont(this, context, fontRes);
    }
}
