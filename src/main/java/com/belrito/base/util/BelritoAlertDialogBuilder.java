/*
 * Builds the alert in code as a vertical column holding an icon, a title, a message and a
 * horizontal button row, then wraps that column in an AlertDialog. The constructor does all the
 * work, so everything is ready before show(). addText and addButton both append to views that must
 * already exist: the root column, and buttonLayout. No click listener is attached here. Callers
 * wire each button, and call dialog.dismiss(), through the public fields or getters.
 */
package com.belrito.base.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;

import app.res.StyleIds;

/**
 * The app's alert: an icon, a title, a message and a row of buttons (cancel, neutral, confirm).
 * A button is shown when its text is given here; callers may also set up and show the buttons
 * themselves after show(). The alert closes only through its buttons.
 */
public class BelritoAlertDialogBuilder {

    public final Context context;
    public final AlertDialog dialog;
    public final ImageView iconIv;
    public final BelritoTextView titleTv;
    public final BelritoTextView messageTv;
    /** The row that holds the buttons. */
    public final LinearLayout buttonLayout;
    public final BelritoButton confirmButton;
    public final BelritoButton cancelButton;
    public final BelritoButton neutralButton;

    /**
     * @param iconRes   drawable of the icon, 0 for none
     * @param iconTint  colour laid over the icon, -1 to keep its own colours
     */
    public BelritoAlertDialogBuilder(Context context, String title, String message, String confirmText,
                                     String cancelText, int iconRes, int iconTint) {
        this.context = context;
        // density turns dp into pixels. At density 2.0, 20 dp gives 40 px. At 2.625,
        // Math.round(52.5) gives 53 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = Math.round(20 * density);
        root.setPadding(padding, padding, padding, padding);

        iconIv = new ImageView(context);
        // A hidden icon takes no space, so the title moves up to the top.
        if (iconRes != 0) {
            iconIv.setImageResource(iconRes);
        } else {
            iconIv.setVisibility(View.GONE);
        }
        // -1 is the same int as 0xFFFFFFFF, opaque white, so that colour counts as "no tint" here.
        if (iconTint != -1) {
            iconIv.setImageTintList(ColorStateList.valueOf(iconTint));
        }
        int iconSize = Math.round(64 * density);
        root.addView(iconIv, new LinearLayout.LayoutParams(iconSize, iconSize));

        // Title is 18sp with a 12dp gap above it; message is 15sp with 8dp above it.
        titleTv = addText(root, title, 18, Math.round(12 * density));
        messageTv = addText(root, message, 15, Math.round(8 * density));

        // Must be assigned before the addButton calls below, because addButton adds each button to
        // buttonLayout.
        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = Math.round(20 * density);
        root.addView(buttonLayout, rowParams);
        // Buttons are added left to right as cancel, neutral, confirm, and that order fixes where
        // they sit in the row.
        cancelButton = addButton(cancelText, density);
        // With no text, the neutral button starts GONE. A caller must set its text and make it
        // visible.
        neutralButton = addButton(null, density);
        confirmButton = addButton(confirmText, density);

        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, StyleIds.DialogTheme)).setView(root).create();
        // With setCancelable(false), neither the back key nor a tap outside closes the dialog.
        dialog.setCancelable(false);
    }

    public BelritoTextView addText(LinearLayout root, String text, int sizeSp, int topMargin) {
        BelritoTextView textView = new BelritoTextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setGravity(Gravity.CENTER);
        // Null or "" hides the view. A GONE child is skipped in layout, so its top margin leaves
        // no gap either.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        root.addView(textView, params);
        return textView;
    }

    /**
     * Unlike addText, only null hides a button. An empty string still shows a blank button.
     */
    public BelritoButton addButton(String text, float density) {
        BelritoButton button = new BelritoButton(context);
        if (text != null) {
            button.setText(text);
        } else {
            button.setVisibility(View.GONE);
        }
        // Width 0 with weight 1 shares the row equally among visible buttons. With two shown, each
        // takes half; GONE ones get no share.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        int margin = Math.round(4 * density);
        params.setMargins(margin, 0, margin, 0);
        buttonLayout.addView(button, params);
        return button;
    }

    public void show() {
        dialog.show();
    }

    public BelritoButton getConfirmButton() {
        return confirmButton;
    }

    public BelritoButton getCancelButton() {
        return cancelButton;
    }

    public BelritoButton getNeutralButton() {
        return neutralButton;
    }
}
