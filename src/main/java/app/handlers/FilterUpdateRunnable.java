/*
 * Runs when a chat login or a filter group reload completes, with kind choosing which. After a
 * login it hides the progress bar and opens the conversation list when chat threads exist.
 * Otherwise it opens a main message screen, adding the product id only after a successful login,
 * and always closes the login screen. After a filter reload it hides the fragment's progress bar.
 * On success it swaps in the activity's fresh group with the same id, rebuilds the items from
 * current and applied selections, and refreshes the list. It backs out of the screen when the
 * group has no values.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;

import app.filters.FilterGroup;
import app.filters.FilterParser;
import app.ui.AppNavigationUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment;
import com.belrito.base.fragment.filters.FilterReloadCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles a chat login result or a filter loading result, chosen by kind.
 */
public final class FilterUpdateRunnable implements Runnable {
     /**
      * Kind 0 takes a CommonLoginActivity, any other kind a FilterReloadCallback; flag is
      * the login or load result.
      */
     public final int kind;
     public final Object target;
     public final boolean flag;public FilterUpdateRunnable(Object target,boolean flag, int kind) {
           this.kind=kind;
           this.target=target;
           this.flag=flag;}
@Override
public final void run() {
    // The do-while stops at the first group whose id equals the fragment's; if none matches, group
    // is set to null before filterGroup.values is read, so the activity's list must hold the
    // current group id. Visibility 8 is View.GONE.
    switch (this.kind){case 0:CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;boolean loggedIn = this.flag;if (loggedIn) {if (BelritoApplication.instance.getChatThreads().size() > 0) {commonLoginActivity.progressBar.setVisibility(8);AppNavigationUtils.openConversationList(commonLoginActivity);commonLoginActivity.finish();} else {commonLoginActivity.progressBar.setVisibility(8);Intent intent = new Intent(commonLoginActivity, MessageScreenActivity.class);intent.putExtra("type", "main");if (!TextUtils.isEmpty(commonLoginActivity.productId)) {intent.putExtra("productId", commonLoginActivity.productId);}commonLoginActivity.startActivity(intent);commonLoginActivity.finish();}} else {commonLoginActivity.progressBar.setVisibility(8);Intent intent2 = new Intent(commonLoginActivity, MessageScreenActivity.class);intent2.putExtra("type", "main");commonLoginActivity.startActivity(intent2);commonLoginActivity.finish();}return;default:FilterReloadCallback listener = (FilterReloadCallback) this.target;boolean loaded = this.flag;listener.fragment.progressBar.setVisibility(8);if (loaded) {FilterHierarchyTypeFragment fragment = listener.fragment;ArrayList<FilterGroup> groups = ((CommonFiltersActivity) fragment.getActivity()).filterGroups;String groupId = listener.fragment.filterGroup.id;Iterator<FilterGroup> iterator = groups.iterator();FilterGroup group;do {if (!iterator.hasNext()) {group = null;break;}group = iterator.next();} while (!groupId.equals(group.id));fragment.filterGroup = group;FilterHierarchyTypeFragment fragment1 = listener.fragment;fragment1.items = FilterParser.buildFilterItems(fragment1.filterGroup, ((CommonFiltersActivity) fragment1.getActivity()).selectedValues, FilterParser.toSelectionMap(((CommonFiltersActivity) listener.fragment.getActivity()).appliedFilters));listener.fragment.recyclerView.getAdapter().notifyDataSetChanged();if (listener.fragment.filterGroup.values.size() < 1) {listener.fragment.getActivity().onBackPressed();}}}
}
}
