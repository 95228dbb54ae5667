/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Notification call; runs SendNotificationTask on the client.
 */
package com.xiaomi.xms.wearable.notify;

import com.xiaomi.xms.wearable.SendNotificationTask;
import com.xiaomi.xms.wearable.Status;
import com.xiaomi.xms.wearable.WearableApiClient;
import com.xiaomi.xms.wearable.tasks.Task;

public class NotifyApi {
    private final WearableApiClient client;

    public NotifyApi(WearableApiClient client) {
        this.client = client;
    }

    public Task<Status> sendNotification(String nodeId, String title, String message) {
        return client.submit(new SendNotificationTask(client, title, message, nodeId));
    }
}
