package common;

import android.view.View;

import searching.SearchSuggestionEvent;

import app.ui.AppNavigationUtils;

/** "Search for <suggestion>" on an empty search result (kind 3): searches the suggested keyword. */
public class SuggestionClickListener implements View.OnClickListener {
    public final SearchSuggestionEvent event;
    public final int kind;

    public SuggestionClickListener(SearchSuggestionEvent event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppNavigationUtils.openProductList(view.getContext(), "TYPE1", null, null, null, event.keyword, "SEARCH");
    }
}
