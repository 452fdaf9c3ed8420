/*
 * Converts one page of notification results into NotificationRealm objects and reports them once,
 * with the next page number and a more-pages flag. Each result's title, id, body and date are
 * copied when present, and its data map becomes a list of key/value NotificationDataRealm entries.
 * It is posted to the main looper by JsonApiResultCallback. A null DTO ends the run with no
 * callback at all.
 */
package app.checkout;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import io.swagger.client.model.NotificationListPaginatedDto;
import io.swagger.client.model.NotificationListResult;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import model.NotificationDataRealm;
import model.NotificationRealm;

public final class NotificationConverterTask implements java.lang.Runnable {
    public final NotificationListPaginatedDto dto;
    public final ResultCallback callback;
    public final int page;

    @Override
    public final void run() {
        NotificationListPaginatedDto dto = this.dto;
        ResultCallback callback = this.callback;
        int page = this.page;
        // With a null DTO, the callback is not called, so the caller receives no report for this
        // page.
        if (dto != null) {
            List<NotificationListResult> list = dto.getResults();
            io.realm.RealmList notifications = new io.realm.RealmList<>();
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    NotificationListResult result = (NotificationListResult) it.next();
                    NotificationRealm notification = new NotificationRealm();
                    // Each field is copied only when non-null, so a missing field keeps the
                    // NotificationRealm default.
                    if (result.getTitle() != null) {
                        notification.setTitle(result.getTitle());
                    }
                    if (result.getId() != null) {
                        notification.setId(result.getId());
                    }
                    if (result.getBody() != null) {
                        notification.setBody(result.getBody());
                    }
                    if (result.getDate() != null) {
                        notification.setDate(result.getDate());
                    }
                    if (result.getData() != null) {
                        io.realm.RealmList entries = new io.realm.RealmList<>();
                        try {
                            // Walks the keys of the data map in insertion order; non-string values are stored as JSON
                            LinkedTreeMap map = (LinkedTreeMap) result.getData();
                            for (Object mapKey : map.keySet()) {
                                String key = (String) mapKey;
                                NotificationDataRealm entry = new NotificationDataRealm();
                                entry.setKey(key.replace("\ufeff", ""));
                                Object value = map.get(key);
                                // String values are stored raw; any other value, such as a nested
                                // map or a list, is stored as its Gson JSON text.
                                if (value instanceof String) {
                                    Object stringValue = map.get(key);
                                    entry.setValue(String.valueOf(stringValue));
                                } else {
                                    Gson gson = new Gson();
                                    Object objectValue = map.get(key);
                                    entry.setValue(gson.toJson(objectValue));
                                }
                                entries.add(entry);
                            }
                        } catch (ClassCastException e) {
                        }
                        notification.setData(entries);
                    }
                    notifications.add(notification);
                } else {
                    // The more-pages flag is true only for a page of exactly 10 notifications: 10
                    // gives true and 7 gives false.
                    boolean hasMore = notifications.size() == 10;
                    // The reported page is one past the page that was loaded, so loading page 1
                    // reports 2 for the next request.
                    callback.onResult(true, page + 1, notifications, hasMore);
                    break;
                }
            }
        }
    }

    public NotificationConverterTask(NotificationListPaginatedDto dto, ResultCallback callback, int page) {
        this.dto = dto;
        this.callback = callback;
        this.page = page;
    }
}
