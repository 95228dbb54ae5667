/*
 * Asks the service whether the wear app is installed on a node and completes the task with the
 * boolean answer.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.exception.ExceptionUtil;
import com.xiaomi.xms.wearable.node.IWearAppInstalledCallback;

import results.ResultHolder;
import tasks.BaseTask;

public class IsWearAppInstalledTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;

    public IsWearAppInstalledTask(WearableApiClient client, String nodeId) {
        this.client = client;
        this.nodeId = nodeId;
    }

    @Override
    public void execute() throws RemoteException {
        client.service.isWearAppInstalled(nodeId, new IWearAppInstalledCallback.Stub() {
            // false arrives here as an ordinary result. Only onFailure produces an exception, so
            // callers must test the value rather than rely on failure.
            @Override
            public void onWearAppInstalled(boolean installed) {
                ((ResultHolder) resultHolder).setResult(installed);
            }

            @Override
            public void onFailure(Status status) {
                // An unmapped failure status still becomes an exception through the generic
                // message below.
                Exception exception = ExceptionUtil.convertStatusToException(status);
                if (exception != null) {
                    ((ResultHolder) resultHolder).setException(exception);
                } else {
                    ((ResultHolder) resultHolder).setException(new Exception("get isWearAppInstalled failed"));
                }
            }
        });
    }
}
