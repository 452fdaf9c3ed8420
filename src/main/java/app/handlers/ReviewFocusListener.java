/*
 * Restyles a review form label as its field gains or loses focus. The label colour switches
 * between two theme colours. On gaining focus, a stroke of width 1 in the divider colour is also
 * applied to the given background drawable.
 */
package app.handlers;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.view.BelritoTextView;

import app.ui.AppNavigationUtils;

import app.res.AppColorIds;

public final class ReviewFocusListener implements View.OnFocusChangeListener {
    public final CommonCreateReviewListActivity activity;

    public final BelritoTextView textView;

    public final Drawable background;

    public ReviewFocusListener(CommonCreateReviewListActivity activity,  BelritoTextView textView, Drawable background) {
        this.activity = activity;
        this.textView = textView;
        this.background = background;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LocalizationActivity activity = this.activity;
        TextView textView = this.textView;
        Drawable background = this.background;
        // hasFocus is true when the view gains focus.
        if (hasFocus) {
            textView.setTextColor(activity.getResources().getColor(AppColorIds.color_59));
            AppNavigationUtils.applyStroke(activity, background, activity.getResources().getColor(AppColorIds.base_divider), 1);
        } else {
            textView.setTextColor(activity.getResources().getColor(AppColorIds.color_34));
        }
    }
}
