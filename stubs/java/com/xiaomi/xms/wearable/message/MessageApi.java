/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Message calls; each runs its SDK task on the client. One listener at a time may be registered.
 */
package com.xiaomi.xms.wearable.message;

import com.xiaomi.xms.wearable.RegisterMessageListenerTask;
import com.xiaomi.xms.wearable.SendMessageTask;
import com.xiaomi.xms.wearable.UnregisterMessageListenerTask;
import com.xiaomi.xms.wearable.WearableApiClient;
import com.xiaomi.xms.wearable.tasks.Task;

public class MessageApi {
    private final WearableApiClient client;

    public MessageApi(WearableApiClient client) {
        this.client = client;
    }

    public Task<Void> sendMessage(String nodeId, byte[] message) {
        return client.submit(new SendMessageTask(client, nodeId, message));
    }

    public Task<Void> addListener(String nodeId, OnMessageReceivedListener listener) {
        return client.submit(new RegisterMessageListenerTask(client, nodeId, listener));
    }

    public Task<Void> removeListener(String nodeId) {
        return client.submit(new UnregisterMessageListenerTask(client, nodeId));
    }
}
