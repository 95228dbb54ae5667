/*
 * Fetches the list of connected nodes from the service. It completes the task with the list as
 * given, or with an exception when the service reports failure.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.exception.ExceptionUtil;
import com.xiaomi.xms.wearable.node.INodeCallback;
import com.xiaomi.xms.wearable.node.Node;

import results.ResultHolder;
import tasks.BaseTask;

import java.util.List;

public class GetConnectedNodesTask extends BaseTask {
    public final WearableApiClient client;

    public GetConnectedNodesTask(WearableApiClient client) {
        this.client = client;
    }

    @Override
    public void execute() throws RemoteException {
        client.service.getConnectedNodes(new INodeCallback.Stub() {
            // The list is passed on unchecked, so an empty list is a normal result.
            // RequestPermissionsTask, by contrast, turns an empty reply into an error.
            @Override
            public void onNodesConnected(List<Node> nodes) {
                ((ResultHolder) resultHolder).setResult(nodes);
            }

            @Override
            public void onFailure(Status status) {
                // With no mapped exception, "getConnectedNodes failed" is used so the failure
                // still reaches the holder.
                Exception exception = ExceptionUtil.convertStatusToException(status);
                if (exception != null) {
                    ((ResultHolder) resultHolder).setException(exception);
                } else {
                    ((ResultHolder) resultHolder).setException(new Exception("getConnectedNodes failed"));
                }
            }
        });
    }
}
