package taps;

import android.view.View;

import com.belrito.theme5.fragment.Theme5CategoryFragment;

/** The list's sort button (kind 3) opens the sort panel, or closes it when open. */
public class SortTextClickListener implements View.OnClickListener {
    public final Theme5CategoryFragment fragment;
    public final int kind;

    public SortTextClickListener(Theme5CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getSortByListLayout().getVisibility() == View.VISIBLE) {
            fragment.hideSortViews();
        } else {
            fragment.showSortViews();
        }
    }
}
