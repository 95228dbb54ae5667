/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Service callback of sendNotification.
 */
package com.xiaomi.xms.wearable.notify;

import com.xiaomi.xms.wearable.Status;

public interface INotifyCallback {
    void onResult(Status status);

    abstract class Stub implements INotifyCallback {
    }
}
