/*
 * Tells the filter screen which filter type to show by posting an event on the default EventBus.
 * It posts CATEGORY when the activity holds at least one category filter, and SEARCH otherwise,
 * including when the list is null.
 */
package app.handlers;

import android.view.View;

import com.belrito.base.activity.CommonSearchFilterActivity;

import events.FilterTypeEvent;

public final class SearchCategoryClickListener implements View.OnClickListener {
   public final CommonSearchFilterActivity activity;

   public SearchCategoryClickListener(CommonSearchFilterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if(this.activity.categoryFilters != null && this.activity.categoryFilters.size() > 0) {
         org.greenrobot.eventbus.EventBus.getDefault().post(new FilterTypeEvent("CATEGORY"));
      } else {
         org.greenrobot.eventbus.EventBus.getDefault().post(new FilterTypeEvent("SEARCH"));
      }
   }
}
