package io.swagger.client.model;

import java.util.List;

/**
 * One page of the device's notifications.
 */
public class NotificationListPaginatedDto {
    private List<NotificationListResult> results;

    public List<NotificationListResult> getResults() {
        return results;
    }
}
