/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Entry point: the Api objects, all on one client whose service is the stand-in band.
 */
package com.xiaomi.xms.wearable;

import android.content.Context;

import com.xiaomi.xms.wearable.auth.AuthApi;
import com.xiaomi.xms.wearable.message.MessageApi;
import com.xiaomi.xms.wearable.node.NodeApi;
import com.xiaomi.xms.wearable.notify.NotifyApi;
import com.xiaomi.xms.wearable.service.ServiceApi;

public class Wearable {
    private static WearableApiClient client;

    static synchronized WearableApiClient getClient() {
        if (client == null) {
            client = new WearableApiClient(StandInBand.BAND);
        }
        return client;
    }

    static synchronized void dropClient() {
        client = null;
    }

    public static NodeApi getNodeApi(Context context) {
        return new NodeApi(getClient());
    }

    public static AuthApi getAuthApi(Context context) {
        return new AuthApi(getClient());
    }

    public static MessageApi getMessageApi(Context context) {
        return new MessageApi(getClient());
    }

    public static ServiceApi getServiceApi(Context context) {
        return new ServiceApi(getClient());
    }

    public static NotifyApi getNotifyApi(Context context) {
        return new NotifyApi(getClient());
    }
}
