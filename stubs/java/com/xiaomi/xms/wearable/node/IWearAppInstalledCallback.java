/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Service callback of isWearAppInstalled.
 */
package com.xiaomi.xms.wearable.node;

import com.xiaomi.xms.wearable.Status;

public interface IWearAppInstalledCallback {
    void onWearAppInstalled(boolean installed);

    void onFailure(Status status);

    abstract class Stub implements IWearAppInstalledCallback {
    }
}
