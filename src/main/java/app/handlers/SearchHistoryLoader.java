/*
 * Runnable that reads records from the default Realm instance, by the recent ids stored in
 * settings or all of them when there are no recent ids. It then schedules SearchRefreshRunnable on
 * the main looper after 150 ms, marks search data as loaded, and posts a FilterRefreshEvent.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.ArrayList;

import app.filter.FilterRefreshEvent;
import app.ui.OrderReviewPrefs;

public final class SearchHistoryLoader implements Runnable {
    public static final SearchHistoryLoader INSTANCE = new SearchHistoryLoader();

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList();
        // A null recent-id list and an empty one both take the findAll path.
        if (OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance()).getRecentIds() == null || OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance()).getRecentIds().size() <= 0) {
            arrayList.addAll(OrderReviewPrefs.findAll(io.realm.Realm.getDefaultInstance()));
        } else {
            arrayList.addAll(OrderReviewPrefs.findByIds(io.realm.Realm.getDefaultInstance(), OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance()).getRecentIds()));
        }
        new Handler(Looper.getMainLooper()).postDelayed(SearchRefreshRunnable.INSTANCE, 150);
        BelritoApplication.instance.searchDataLoaded = true;
        org.greenrobot.eventbus.EventBus.getDefault().post(new FilterRefreshEvent());
    }
}
