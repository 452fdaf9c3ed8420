package app.handlers;

import android.view.View;

import com.belrito.base.fragment.CommonNotificationFragment;

import io.realm.RealmList;
import model.NotificationRealm;

/**
 * A page of notifications reaches the list on the main thread: data is the next page number, the
 * page's notifications and whether more may follow. A failure only ends the loading.
 */
public final class NotificationResultTask implements Runnable {
    public final boolean success;
    public final CommonNotificationFragment fragment;
    public final Object[] data;

    public NotificationResultTask(boolean success, CommonNotificationFragment fragment, Object[] data) {
        this.success = success;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        fragment.isLoading = false;
        if (fragment.getView() == null) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        if (success) {
            fragment.page = (Integer) data[0];
            fragment.notifications.addAll((RealmList<NotificationRealm>) data[1]);
            fragment.hasMore = (Boolean) data[2];
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
        fragment.emptyView.setVisibility(fragment.notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
