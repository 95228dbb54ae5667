/*
 * Removes the client's message listener on the service side and clears client.messageListener once
 * the service reports success. It mirrors RegisterMessageListenerTask. Calling it with no listener
 * set fails at once with an IllegalStateException on the resultHolder and makes no remote call.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.exception.ExceptionUtil;
import com.xiaomi.xms.wearable.message.IMessageCallback;

import results.ResultHolder;
import tasks.BaseTask;

public class UnregisterMessageListenerTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;

    public UnregisterMessageListenerTask(WearableApiClient client, String nodeId) {
        this.client = client;
        this.nodeId = nodeId;
    }

    @Override
    public void execute() throws RemoteException {
        if (client.messageListener == null) {
            ((ResultHolder) resultHolder).setException(new IllegalStateException("you have not registered"));
            return;
        }

        client.service.unregisterMessageListener(nodeId, new IMessageCallback.Stub() {
            @Override
            public void onMessageSent(Status status) {
                if (status.isSuccess()) {
                    ((ResultHolder) resultHolder).setResult(null);
                    // Cleared only on success. After a failed status the client still counts as
                    // registered, so a new registration is refused.
                    client.messageListener = null;
                } else {
                    Exception exception = ExceptionUtil.convertStatusToException(status);
                    if (exception != null) {
                        ((ResultHolder) resultHolder).setException(exception);
                    } else {
                        ((ResultHolder) resultHolder).setException(new Exception("unregisterMessageListener failed"));
                    }
                }
            }
        });
    }
}
