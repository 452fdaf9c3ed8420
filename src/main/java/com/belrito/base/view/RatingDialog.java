/*
 * Builder carries the settings, and show() builds fresh views from them on every call. The views
 * are the app's label as title, a five-star bar in whole steps, and a cancel button in
 * buttonColor. Only a star chosen by the user reaches onRated, which closes the dialog, reports to
 * the listener, and then may open the store page. show() must come before onRated, since onRated
 * dismisses the dialog that show() creates.
 */
package com.belrito.base.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import app.res.AppStringIds;
import app.res.StyleIds;

/**
 * Asks for a rating of the app with five stars. A rating of at least threshold opens the app's
 * store page; a lower one only closes the dialog. Either way the listener hears of it.
 */
public class RatingDialog {

    public static class Builder {

        public interface RatingListener {
            default void onRatingSelected(float rating, boolean thresholdCleared) {
            }
        }

        public final Context context;
        /**
         * Compared with >= against whole-star ratings. With the default 3, ratings of 3, 4 and 5
         * clear it; 1 and 2 do not.
         */
        public int threshold = 3;
        /**
         * buttonColor and starColor default to 0, a fully transparent colour int. Callers set both
         * before show(), or the stars and the button background are invisible.
         */
        public int buttonColor;
        public int starColor;
        public RatingListener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public final Context context;
    public final Builder builder;
    /**
     * dialog and ratingBar stay null until show() runs.
     */
    public AlertDialog dialog;
    public RatingBar ratingBar;

    public RatingDialog(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = Math.round(24 * density);
        root.setPadding(padding, padding, padding, padding);

        BelritoTextView titleTv = new BelritoTextView(context);
        titleTv.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);

        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // A step of 1 snaps touches to whole stars, so the rating passed on is a whole number.
        ratingBar.setStepSize(1f);
        ratingBar.setProgressTintList(ColorStateList.valueOf(builder.starColor));
        root.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        BelritoButton cancelButton = new BelritoButton(context);
        cancelButton.setText(context.getString(AppStringIds.button_title_cancel).toUpperCase());
        cancelButton.setTextColor(0xFFFFFFFF);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(builder.buttonColor);
        cancelButton.setBackground(background);
        root.addView(cancelButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The click and rating listeners read the dialog field when they fire, not when they are
        // set, so it must be assigned before any of them can run.
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, StyleIds.DialogTheme)).setView(root).create();
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // fromUser filters out changes made in code, such as setRating, so only a real
                // touch counts as a rating.
                if (fromUser) {
                    onRated(rating);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the listener is not told.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onRated(float rating) {
        boolean thresholdCleared = rating >= builder.threshold;
        // The dialog closes before the listener runs, and the listener is always called before any
        // store page opens.
        dialog.dismiss();
        if (builder.listener != null) {
            builder.listener.onRatingSelected(rating, thresholdCleared);
        }
        if (thresholdCleared) {
            openStorePage();
        }
    }

    /** The store app when there is one, else the store's web page. */
    public void openStorePage() {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
