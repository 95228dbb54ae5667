/*
 * Subscribes to changes of one data item on a node, using the client's shared callback rather than
 * one made for this task. It records the caller's listener in client.dataListeners under the
 * item's type, and completes with a null result as soon as the remote call returns, without
 * waiting for any reply.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.node.DataItem;
import com.xiaomi.xms.wearable.node.OnDataChangedListener;

import results.ResultHolder;
import tasks.BaseTask;

public class SubscribeDataChangesTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;
    public final DataItem dataItem;
    public final OnDataChangedListener listener;

    public SubscribeDataChangesTask(WearableApiClient client, String nodeId, DataItem dataItem, OnDataChangedListener listener) {
        this.client = client;
        this.nodeId = nodeId;
        this.dataItem = dataItem;
        this.listener = listener;
    }

    @Override
    public void execute() throws RemoteException {
        // The remote subscribe runs first, so if it throws RemoteException the listener is never
        // stored.
        client.service.subscribe(nodeId, dataItem, client.callback);
        client.dataListeners.put(dataItem.getType(), listener);
        ((ResultHolder) resultHolder).setResult(null);
    }
}
