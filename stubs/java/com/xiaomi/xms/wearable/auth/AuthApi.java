/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Permission calls; each runs its SDK task on the client.
 */
package com.xiaomi.xms.wearable.auth;

import com.xiaomi.xms.wearable.CheckPermissionTask;
import com.xiaomi.xms.wearable.CheckPermissionsTask;
import com.xiaomi.xms.wearable.GetBondStateTask;
import com.xiaomi.xms.wearable.RequestPermissionsTask;
import com.xiaomi.xms.wearable.WearableApiClient;
import com.xiaomi.xms.wearable.tasks.Task;

public class AuthApi {
    private final WearableApiClient client;

    public AuthApi(WearableApiClient client) {
        this.client = client;
    }

    /** The granted subset of the permissions asked for; none granted fails the task. */
    public Task<Permission[]> requestPermission(String nodeId, Permission... permissions) {
        return client.submit(new RequestPermissionsTask(client, nodeId, permissions));
    }

    /** One flag per permission, in the order asked. */
    public Task<boolean[]> checkPermissions(String nodeId, Permission[] permissions) {
        return client.submit(new CheckPermissionsTask(client, nodeId, permissions));
    }

    public Task<Boolean> checkPermission(String nodeId, Permission permission) {
        return client.submit(new CheckPermissionTask(client, nodeId, permission));
    }

    public Task<Integer> getBondState() {
        return client.submit(new GetBondStateTask(client));
    }
}
