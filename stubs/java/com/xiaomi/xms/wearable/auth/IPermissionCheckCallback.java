/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Bond callback of checkPermission.
 */
package com.xiaomi.xms.wearable.auth;

import com.xiaomi.xms.wearable.Status;

public interface IPermissionCheckCallback {
    void onPermissionGranted(boolean granted);

    void onFailure(Status status);

    abstract class Stub implements IPermissionCheckCallback {
    }
}
