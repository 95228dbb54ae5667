/*
 * Sends a byte array to a node and completes the task from the service's IMessageCallback. A
 * successful status gives a null result and any other status gives an exception.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.exception.ExceptionUtil;
import com.xiaomi.xms.wearable.message.IMessageCallback;

import results.ResultHolder;
import tasks.BaseTask;

public class SendMessageTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;
    public final byte[] data;

    public SendMessageTask(WearableApiClient client, String nodeId, byte[] data) {
        this.client = client;
        this.nodeId = nodeId;
        this.data = data;
    }

    @Override
    public void execute() throws RemoteException {
        client.service.sendMessage(nodeId, data, new IMessageCallback.Stub() {
            @Override
            public void onMessageSent(Status status) {
                if (status.isSuccess()) {
                    ((ResultHolder) resultHolder).setResult(null);
                } else {
                    // ExceptionUtil may return null for a status it does not map. The "sendMessage
                    // failed" fallback below means a failed status always ends in an exception.
                    Exception exception = ExceptionUtil.convertStatusToException(status);
                    if (exception != null) {
                        ((ResultHolder) resultHolder).setException(exception);
                    } else {
                        ((ResultHolder) resultHolder).setException(new Exception("sendMessage failed"));
                    }
                }
            }
        });
    }
}
