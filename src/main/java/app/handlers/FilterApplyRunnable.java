/*
 * Applies a loaded filter response on the UI thread. On success it stores the JSON, parses it into
 * the activity's filter list and clears the refresh mark, then reports true to the boolean
 * callback. Failure or an exception reports false.
 */
package app.handlers;

import com.belrito.base.activity.CommonFiltersActivity;

import app.ui.BoolCallback;
import app.filters.FilterParser;

import org.json.JSONObject;

public final class FilterApplyRunnable implements Runnable {
   public final CommonFiltersActivity activity;
   public final BoolCallback callback;
   public final boolean success;
   public final Object[] results;

   public FilterApplyRunnable(CommonFiltersActivity activity, boolean success, Object[] results, BoolCallback callback) {
      this.activity = activity;
      this.success = success;
      this.results = results;
      this.callback = callback;
   }

   @Override
   public final void run() {
      CommonFiltersActivity filtersActivity = this.activity;
      boolean loaded = this.success;
      Object[] result = this.results;
      BoolCallback handler = this.callback;
      // Kept so that a failure after the new JSON is assigned can put the old JSON back.
      JSONObject previousJson = filtersActivity.filterJson;

      try {
         // A null or empty results array counts as a failure even when success is true.
         if(loaded && result != null && result.length > 0) {
            filtersActivity.filterJson = (JSONObject)result[0];
            filtersActivity.filters = FilterParser.parse(filtersActivity.filterJson);
            filtersActivity.needsRefresh = false;
            handler.onDone(true);
         } else {
            handler.onDone(false);
         }
      } catch (Exception e) {
         e.printStackTrace();
         // Only filterJson is rolled back; when parsing throws, filters and needsRefresh were
         // never assigned, so they keep their earlier values.
         filtersActivity.filterJson = previousJson;
         handler.onDone(false);
      }

   }
}
