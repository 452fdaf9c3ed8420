/*
 * Builds three equal-width options in code, each a FrameLayout holding a text view, in one
 * horizontal row. A tap goes to select(), which gives the tapped option its coloured background,
 * resets the other two and remembers the choice. It then passes the matching sortList entry to the
 * listener. optionViews keeps the options in the order they were added, so an index into it lines
 * up with SORT_INDEXES and SELECTED_BACKGROUNDS.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import base.BaseDrawables;

/**
 * A row of three quick sort buttons. They stand for sortList entries 0, 3 and 1; the selected one
 * is orange, red or blue, the others plain. The screen fills sortList and the button texts.
 */
public class ShopneyQuickSortView extends LinearLayout {

    public interface QuickSortListener {
        /** sortKey is the sortList entry of the tapped button. */
        void onQuickSortSelected(Object sortKey);
    }

    /** sortList entry shown by the first, second and third button. */
    public static final int[] SORT_INDEXES = {0, 3, 1};
    /**
     * Index i is the selected background of option i in optionViews.
     */
    public static final int[] SELECTED_BACKGROUNDS = {
            BaseDrawables.rounded_quick_sort_bg2_orange,
            BaseDrawables.rounded_quick_sort_bg2_red,
            BaseDrawables.rounded_quick_sort_bg2_blue};

    /**
     * Must hold at least four entries, because the second option reads index 3. With fewer,
     * tapping it throws IndexOutOfBoundsException.
     */
    public ArrayList sortList;
    public View firstOption;
    public View secondOption;
    public View thirdOption;
    public BelritoTextView firstOptionTv;
    public BelritoTextView secondOptionTv;
    public BelritoTextView thirdOptionTv;
    public View selectedOption;
    /**
     * Initialised at its declaration, so it already exists when the constructor calls addOption.
     */
    public List<View> optionViews = new ArrayList<>();
    public QuickSortListener quickSortListener;

    public ShopneyQuickSortView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = dp(8);
        // Sides get 8dp and top and bottom half of that; at density 2 that is 16 px and 8 px.
        setPadding(padding, padding / 2, padding, padding / 2);
        firstOptionTv = new BelritoTextView(context);
        secondOptionTv = new BelritoTextView(context);
        thirdOptionTv = new BelritoTextView(context);
        firstOption = addOption(firstOptionTv);
        secondOption = addOption(secondOptionTv);
        thirdOption = addOption(thirdOptionTv);
    }

    public View addOption(BelritoTextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        FrameLayout option = new FrameLayout(getContext());
        // Each option gets a fresh id from generateViewId.
        option.setId(View.generateViewId());
        option.setPadding(dp(8), dp(6), dp(8), dp(6));
        option.setBackground(ContextCompat.getDrawable(getContext(), BaseDrawables.rounded_quick_sort_bg1));
        option.addView(textView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        option.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                select(view);
            }
        });
        // Width 0 with weight 1 gives the three options equal shares of the row.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(dp(4), 0, dp(4), 0);
        addView(option, params);
        optionViews.add(option);
        return option;
    }

    /** Tapping the selected button again changes nothing. */
    public void select(View option) {
        // Compares by reference, so only the very same view counts as already selected.
        if (option == selectedOption) {
            return;
        }
        // option must be one of optionViews. Any other view gives -1, and the SORT_INDEXES lookup
        // below then throws.
        int index = optionViews.indexOf(option);
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setBackground(ContextCompat.getDrawable(getContext(),
                    i == index ? SELECTED_BACKGROUNDS[i] : BaseDrawables.rounded_quick_sort_bg1));
        }
        selectedOption = option;
        // Backgrounds and the selection change even without a listener or sortList; only the
        // callback is skipped.
        if (quickSortListener != null && sortList != null) {
            quickSortListener.onQuickSortSelected(sortList.get(SORT_INDEXES[index]));
        }
    }

    public void setQuickSortListener(QuickSortListener listener) {
        this.quickSortListener = listener;
    }

    public int dp(int value) {
        // Rounds to whole pixels: 4dp at density 1.5 gives 6 px, and at 1.75 it gives
        // Math.round(7.0), which is 7 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
