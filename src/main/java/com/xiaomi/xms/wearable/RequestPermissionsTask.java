/*
 * Asks the service, not client.bond, to request permissions on a node, so no bond check runs
 * first. The service answers with the permissions it granted. At least one grant completes the
 * task with that array, and none makes it fail.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.auth.IPermissionCallback;
import com.xiaomi.xms.wearable.auth.Permission;
import com.xiaomi.xms.wearable.exception.ExceptionUtil;

import results.ResultHolder;
import tasks.BaseTask;

public class RequestPermissionsTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;
    public final Permission[] permissions;

    public RequestPermissionsTask(WearableApiClient client, String nodeId, Permission[] permissions) {
        this.client = client;
        this.nodeId = nodeId;
        this.permissions = permissions;
    }

    @Override
    public void execute() throws RemoteException {
        client.service.requestPermissions(nodeId, permissions, new IPermissionCallback.Stub() {
            @Override
            public void onPermissionGranted(Permission[] granted) {
                // A null or empty array counts as denial. A partial grant is a success: asking for
                // three and getting one back gives a one-element result.
                if (granted == null || granted.length == 0) {
                    ((ResultHolder) resultHolder).setException(new Exception("permission denied"));
                } else {
                    ((ResultHolder) resultHolder).setResult(granted);
                }
            }

            @Override
            public void onFailure(Status status) {
                Exception exception = ExceptionUtil.convertStatusToException(status);
                if (exception != null) {
                    ((ResultHolder) resultHolder).setException(exception);
                } else {
                    ((ResultHolder) resultHolder).setException(new Exception("requestPermissions failed"));
                }
            }
        });
    }
}
