/*
 * Opens a fixed app-store listing through AppNavigationUtils.openUrl, using the scan callback's
 * outer activity as the context.
 */
package app.handlers;

import com.belrito.base.activity.ScanActivity;

import app.ui.AppNavigationUtils;

public final class PlayStoreOpenRunnable implements Runnable {
   public final ScanActivity.ScanCallback scanActivity;

   public PlayStoreOpenRunnable(ScanActivity.ScanCallback scanActivity, String link) {
      this.scanActivity = scanActivity;
   }

   @Override
   public final void run() {
      AppNavigationUtils.openUrl(this.scanActivity.outer.getActivityContext(), "https://play.google.com/store/apps/details?id=com.example.preview");
   }
}
