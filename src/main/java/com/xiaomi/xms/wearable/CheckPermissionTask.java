/*
 * Asks client.bond whether one permission is granted on a node. The callback's boolean becomes the
 * result, so a denied permission is a successful result of false rather than an exception.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.auth.IPermissionCheckCallback;
import com.xiaomi.xms.wearable.auth.Permission;
import com.xiaomi.xms.wearable.exception.ExceptionUtil;

import results.ResultHolder;
import tasks.BaseTask;

public class CheckPermissionTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;
    public final Permission permission;

    public CheckPermissionTask(WearableApiClient client, String nodeId, Permission permission) {
        this.client = client;
        this.nodeId = nodeId;
        this.permission = permission;
    }

    @Override
    public void execute() throws RemoteException {
        // Thrown, not set on the holder, as in GetBondStateTask, and no remote call is made.
        if (client.bond == null) {
            throw new IllegalStateException("not bond");
        }

        client.bond.checkPermission(nodeId, permission, new IPermissionCheckCallback.Stub() {
            @Override
            public void onPermissionGranted(boolean granted) {
                ((ResultHolder) resultHolder).setResult(granted);
            }

            @Override
            public void onFailure(Status status) {
                Exception exception = ExceptionUtil.convertStatusToException(status);
                // The fallback message names the permission through getName(), so the caller can
                // tell which check failed.
                if (exception != null) {
                    ((ResultHolder) resultHolder).setException(exception);
                } else {
                    ((ResultHolder) resultHolder).setException(new Exception("checkPermission " + permission.getName() + " failed"));
                }
            }
        });
    }
}
