/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Service callback of sendMessage and of (un)registering the message listener.
 */
package com.xiaomi.xms.wearable.message;

import com.xiaomi.xms.wearable.Status;

public interface IMessageCallback {
    void onMessageSent(Status status);

    abstract class Stub implements IMessageCallback {
    }
}
