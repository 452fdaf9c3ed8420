/*
 * Click listener for a list's search field. Whatever kind it was given, a click opens the product
 * list in SEARCH mode with no keyword preset.
 */
package common;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.AppNavigationUtils;

/** The list's search field (kind 2): opens the search list. */
public class SearchTextClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public SearchTextClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws if the fragment is not attached.
        AppNavigationUtils.openProductList(fragment.requireActivity(), "TYPE1", null, null, null, null, "SEARCH");
    }
}
