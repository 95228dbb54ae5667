/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Listeners for the connection to the phone-side wearable service. The stand-in band's service is
 * in-process and never connects or drops, so the listeners are kept and not called.
 */
package com.xiaomi.xms.wearable.service;

import com.xiaomi.xms.wearable.WearableApiClient;

public class ServiceApi {
    private final WearableApiClient client;

    public ServiceApi(WearableApiClient client) {
        this.client = client;
    }

    public void registerServiceConnectionListener(OnServiceConnectionListener listener) {
        client.connectionListeners.add(listener);
    }

    public void unregisterServiceConnectionListener(OnServiceConnectionListener listener) {
        client.connectionListeners.remove(listener);
    }
}
