/*
 * Optionally loads stored categories into the search activity, then announces a
 * CategoriesLoadedEvent on the default EventBus. The event is posted whether or not anything was
 * loaded, so listeners are notified in both cases.
 */
package app.handlers;

import com.belrito.base.activity.CommonSearchFilterActivity;

import app.ui.OrderReviewPrefs;
import events.CategoriesLoadedEvent;

import java.util.Collections;

public final class SearchFilterLoadRunnable implements Runnable {
   public final CommonSearchFilterActivity activity;
   public final boolean refresh;

   public SearchFilterLoadRunnable(CommonSearchFilterActivity activity, boolean refresh) {
      this.activity = activity;
      this.refresh = refresh;
   }

   @Override
   public final void run() {
      CommonSearchFilterActivity searchActivity = this.activity;
      boolean shouldLoad = this.refresh;
      if(shouldLoad) {
         // Categories are appended rather than replacing the list, so running this twice with
         // refresh set adds them again; the whole list is then re-sorted with
         // CategoryOrderComparator.
         searchActivity.allCategories.addAll(OrderReviewPrefs.getCategories(io.realm.Realm.getDefaultInstance()));
         Collections.sort(searchActivity.allCategories, CategoryOrderComparator.INSTANCE);
      }

      org.greenrobot.eventbus.EventBus.getDefault().post(new CategoriesLoadedEvent());
   }
}
