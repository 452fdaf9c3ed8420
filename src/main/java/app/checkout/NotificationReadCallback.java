/*
 * Callback for marking a notification as read. Success is ignored. On failure the exception is
 * logged against "/api/notification/read/" with the caller's tag and a message made of
 * "notificationId:" followed by the id, so id 42 gives "notificationId:42". The overrides `b` and
 * `d` do nothing.
 */
package app.checkout;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.Map;

public class NotificationReadCallback implements ApiCallback<Void> {
    public final String notificationId;
    public final String tag;

    public NotificationReadCallback(AppInitializer initializer, String notificationId, String tag) {
        this.notificationId = notificationId;
        this.tag = tag;
    }

    @Override // io.swagger.client.ApiCallback
    public void onFailure(ApiException apiException, int i, Map map) {
        StringBuilder message = new StringBuilder("notificationId:");
        message.append(this.notificationId);
        ShopifyErrorLogger.logError(message.toString(), apiException, "Northwind", "/api/notification/read/", this.tag);
    }

    @Override // io.swagger.client.ApiCallback
    public void b(long bytesWritten, long contentLength, boolean done) {
    }

    @Override // io.swagger.client.ApiCallback
    public void onSuccess(Void result, int i, Map map) {
    }

    @Override // io.swagger.client.ApiCallback
    public void d(long bytesWritten, long contentLength, boolean done) {
    }
}
