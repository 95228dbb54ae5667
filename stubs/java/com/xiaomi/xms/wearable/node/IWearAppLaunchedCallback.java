/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Service callback of launchWearApp.
 */
package com.xiaomi.xms.wearable.node;

import com.xiaomi.xms.wearable.Status;

public interface IWearAppLaunchedCallback {
    void onWearAppLaunched(Status status);

    abstract class Stub implements IWearAppLaunchedCallback {
    }
}
