/*
 * Checks several permissions on a node in one call to client.bond and passes the returned boolean
 * array through as the result. Like CheckPermissionTask, it throws IllegalStateException before
 * calling anything when there is no bond.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.auth.IPermissionsCheckCallback;
import com.xiaomi.xms.wearable.auth.Permission;
import com.xiaomi.xms.wearable.exception.ExceptionUtil;

import java.util.Arrays;

import results.ResultHolder;
import tasks.BaseTask;

public class CheckPermissionsTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;
    public final Permission[] permissions;

    public CheckPermissionsTask(WearableApiClient client, String nodeId, Permission[] permissions) {
        this.client = client;
        this.nodeId = nodeId;
        this.permissions = permissions;
    }

    @Override
    public void execute() throws RemoteException {
        if (client.bond == null) {
            throw new IllegalStateException("not bond");
        }

        client.bond.checkPermissions(nodeId, permissions, new IPermissionsCheckCallback.Stub() {
            // The array is stored as received, without comparing its length to permissions.
            @Override
            public void onPermissionGranted(boolean[] granted) {
                ((ResultHolder) resultHolder).setResult(granted);
            }

            @Override
            public void onFailure(Status status) {
                Exception exception = ExceptionUtil.convertStatusToException(status);
                // The fallback message lists the permissions with Arrays.toString. For two
                // permissions P and Q the text reads "checkPermission [P, Q] failed", each element
                // shown by its toString.
                if (exception != null) {
                    ((ResultHolder) resultHolder).setException(exception);
                } else {
                    ((ResultHolder) resultHolder).setException(new Exception("checkPermission " + Arrays.toString(permissions) + " failed"));
                }
            }
        });
    }
}
