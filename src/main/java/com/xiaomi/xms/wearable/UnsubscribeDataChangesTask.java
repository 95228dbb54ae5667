/*
 * Undoes a subscription. It drops the local listener for the item's type, tells the service to
 * stop, and completes with a null result once the remote call returns.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.node.DataItem;

import results.ResultHolder;
import tasks.BaseTask;

public class UnsubscribeDataChangesTask extends BaseTask {
    public final WearableApiClient client;
    public final DataItem dataItem;
    public final String nodeId;

    public UnsubscribeDataChangesTask(WearableApiClient client, DataItem dataItem, String nodeId) {
        this.client = client;
        this.dataItem = dataItem;
        this.nodeId = nodeId;
    }

    @Override
    public void execute() throws RemoteException {
        // Boxed so the listener is removed by its type key
        client.dataListeners.remove(Integer.valueOf(dataItem.getType()));
        // The local listener is removed before this call, so a RemoteException here still leaves
        // it gone from dataListeners.
        client.service.unsubscribe(nodeId, dataItem);
        ((ResultHolder) resultHolder).setResult(null);
    }
}
