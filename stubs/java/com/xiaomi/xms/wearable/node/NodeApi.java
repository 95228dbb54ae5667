/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Node calls; each runs its SDK task (com.xiaomi.xms.wearable.*Task) on the client.
 */
package com.xiaomi.xms.wearable.node;

import com.xiaomi.xms.wearable.GetConnectedNodesTask;
import com.xiaomi.xms.wearable.IsWearAppInstalledTask;
import com.xiaomi.xms.wearable.LaunchWearAppTask;
import com.xiaomi.xms.wearable.QueryDataItemTask;
import com.xiaomi.xms.wearable.SubscribeDataChangesTask;
import com.xiaomi.xms.wearable.UnsubscribeDataChangesTask;
import com.xiaomi.xms.wearable.WearableApiClient;
import com.xiaomi.xms.wearable.tasks.Task;

import java.util.List;

public class NodeApi {
    private final WearableApiClient client;

    public NodeApi(WearableApiClient client) {
        this.client = client;
    }

    /** The connected nodes; an empty list when none is connected. */
    public Task<List<Node>> getConnectedNodes() {
        return client.submit(new GetConnectedNodesTask(client));
    }

    public Task<Boolean> isWearAppInstalled(String nodeId) {
        return client.submit(new IsWearAppInstalledTask(client, nodeId));
    }

    public Task<Void> launchWearApp(String nodeId, String appName) {
        return client.submit(new LaunchWearAppTask(client, nodeId, appName));
    }

    public Task<DataQueryResult> query(String nodeId, DataItem dataItem) {
        return client.submit(new QueryDataItemTask(client, nodeId, dataItem));
    }

    public Task<Void> subscribe(String nodeId, DataItem dataItem, OnDataChangedListener listener) {
        return client.submit(new SubscribeDataChangesTask(client, nodeId, dataItem, listener));
    }

    public Task<Void> unsubscribe(String nodeId, DataItem dataItem) {
        return client.submit(new UnsubscribeDataChangesTask(client, dataItem, nodeId));
    }
}
