/*
 * Asks the remote service for one status value of a node and turns the reply into a
 * DataQueryResult set on the task's resultHolder. execute only starts the call. The result or an
 * exception arrives later through the IDataCallback, so the outcome is always set from that
 * callback and never from execute itself.
 */
package com.xiaomi.xms.wearable;

import android.os.Bundle;
import android.os.RemoteException;

import com.xiaomi.xms.wearable.exception.ExceptionUtil;
import com.xiaomi.xms.wearable.node.DataItem;
import com.xiaomi.xms.wearable.node.DataQueryResult;
import com.xiaomi.xms.wearable.node.IDataCallback;

import results.ResultHolder;
import tasks.BaseTask;

public class QueryDataItemTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;
    public final DataItem dataItem;

    public QueryDataItemTask(WearableApiClient client, String nodeId, DataItem dataItem) {
        this.client = client;
        this.nodeId = nodeId;
        this.dataItem = dataItem;
    }

    @Override
    public void execute() throws RemoteException {
        client.service.query(nodeId, dataItem, new IDataCallback.Stub() {
            // The dataItem parameter of onResult shadows the task's field, so the type checks
            // below read the item the service sent back, not the one that was asked for.
            @Override
            public void onResult(DataItem dataItem, Bundle data) {
                DataQueryResult result = new DataQueryResult();

                // Only the field matching the returned type is filled. A type outside these five
                // leaves every field of the result at its default.
                if (dataItem.getType() == DataItem.ITEM_CONNECTION.getType()) {
                    // A missing key reads as 0, so the node counts as connected only when the
                    // service sent exactly 1. A status of 2, or no key at all, gives false.
                    int status = data.getInt("connection_status", 0);
                    result.isConnected = status == 1;
                } else if (dataItem.getType() == DataItem.ITEM_CHARGING.getType()) {
                    result.isCharging = data.getBoolean("charging_status");
                } else if (dataItem.getType() == DataItem.ITEM_SLEEP.getType()) {
                    result.isSleeping = data.getBoolean("sleep_status");
                } else if (dataItem.getType() == DataItem.ITEM_WEARING.getType()) {
                    result.isWearing = data.getBoolean("wearing_status");
                } else if (dataItem.getType() == DataItem.ITEM_BATTERY.getType()) {
                    result.battery = data.getInt("battery_status");
                }

                ((ResultHolder) resultHolder).setResult(result);
            }

            @Override
            public void onFailure(Status status) {
                // When the status maps to no exception, a plain "query failed" exception is set so
                // the caller still sees a failure.
                Exception exception = ExceptionUtil.convertStatusToException(status);
                if (exception != null) {
                    ((ResultHolder) resultHolder).setException(exception);
                } else {
                    ((ResultHolder) resultHolder).setException(new Exception("query failed"));
                }
            }
        });
    }
}
