/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Service callback of requestPermissions: the permissions granted.
 */
package com.xiaomi.xms.wearable.auth;

import com.xiaomi.xms.wearable.Status;

public interface IPermissionCallback {
    void onPermissionGranted(Permission[] granted);

    void onFailure(Status status);

    abstract class Stub implements IPermissionCallback {
    }
}
