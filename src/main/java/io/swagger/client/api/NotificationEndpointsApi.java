/*
 * Builds the two notification requests and passes them to the shared ApiClient, which sends them
 * in the background and reports through the callback.
 */
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The notifications sent to a device.
 */
public class NotificationEndpointsApi {
    public final ApiClient apiClient;

    public NotificationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /api/notification/list: a page of the device's notifications, newest first.
     */
    public void getNotificationsAsync(String deviceId, Integer page, Integer size,
                                      ApiCallback<NotificationListPaginatedDto> callback) throws ApiException {
        // Insertion order fixes the query order. A null deviceId, page or size is left out of the
        // URL by ApiClient, so it is simply not sent.
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("deviceId", deviceId);
        query.put("page", page);
        query.put("size", size);
        apiClient.executeAsync("GET", "/api/notification/list", query, null, NotificationListPaginatedDto.class, callback);
    }

    /**
     * POST /api/notification/read/{id}: marks the notification read.
     */
    public void readNotificationAsync(String notificationId, ApiCallback<Void> callback) throws ApiException {
        // Checked here because URLEncoder throws NullPointerException for null; this way the
        // caller gets an ApiException instead.
        if (notificationId == null) {
            throw new ApiException("Missing the required parameter 'notificationId'", 0, null, null);
        }
        // The id is escaped as a path segment, e.g. "a b/c" becomes a%20b%2Fc. With no body and a
        // null return type, success carries a null result.
        apiClient.executeAsync("POST", "/api/notification/read/" + apiClient.escape(notificationId), null, null, null, callback);
    }
}
