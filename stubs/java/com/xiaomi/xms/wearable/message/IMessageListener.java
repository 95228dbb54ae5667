/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Service-side message listener: a message from the band.
 */
package com.xiaomi.xms.wearable.message;

public interface IMessageListener {
    void onMessageReceived(String nodeId, byte[] message);

    abstract class Stub implements IMessageListener {
    }
}
