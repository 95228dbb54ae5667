/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Bond callback of checkPermissions: one flag per permission asked, in the same order.
 */
package com.xiaomi.xms.wearable.auth;

import com.xiaomi.xms.wearable.Status;

public interface IPermissionsCheckCallback {
    void onPermissionGranted(boolean[] granted);

    void onFailure(Status status);

    abstract class Stub implements IPermissionsCheckCallback {
    }
}
