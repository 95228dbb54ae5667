/*
 * Asks the service to launch the named app on a node. The IWearAppLaunchedCallback status decides
 * the outcome: a null result on success and an exception otherwise.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.exception.ExceptionUtil;
import com.xiaomi.xms.wearable.node.IWearAppLaunchedCallback;

import results.ResultHolder;
import tasks.BaseTask;

public class LaunchWearAppTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;
    public final String appName;

    public LaunchWearAppTask(WearableApiClient client, String nodeId, String appName) {
        this.client = client;
        this.nodeId = nodeId;
        this.appName = appName;
    }

    @Override
    public void execute() throws RemoteException {
        // appName and nodeId are passed through unchanged; this task checks neither before the
        // call.
        client.service.launchWearApp(nodeId, appName, new IWearAppLaunchedCallback.Stub() {
            @Override
            public void onWearAppLaunched(Status status) {
                if (status.isSuccess()) {
                    ((ResultHolder) resultHolder).setResult(null);
                } else {
                    // If ExceptionUtil gives no exception for the status, "launchWearApp failed"
                    // is used so a non-success status still fails the task.
                    Exception exception = ExceptionUtil.convertStatusToException(status);
                    if (exception != null) {
                        ((ResultHolder) resultHolder).setException(exception);
                    } else {
                        ((ResultHolder) resultHolder).setException(new Exception("launchWearApp failed"));
                    }
                }
            }
        });
    }
}
