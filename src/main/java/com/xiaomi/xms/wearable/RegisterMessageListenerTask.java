/*
 * Registers at most one message listener per client. execute refuses when client.messageListener
 * is already set. Otherwise it hands the service a stub that forwards each incoming message to the
 * caller's listener. client.messageListener is filled only after the service reports success, and
 * UnregisterMessageListenerTask clears it, so the two tasks share that field as the registration
 * flag.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.exception.ExceptionUtil;
import com.xiaomi.xms.wearable.message.IMessageCallback;
import com.xiaomi.xms.wearable.message.IMessageListener;
import com.xiaomi.xms.wearable.message.OnMessageReceivedListener;

import results.ResultHolder;
import tasks.BaseTask;

public class RegisterMessageListenerTask extends BaseTask {
    public final WearableApiClient client;
    public final String nodeId;
    public final OnMessageReceivedListener listener;

    public RegisterMessageListenerTask(WearableApiClient client, String nodeId, OnMessageReceivedListener listener) {
        this.client = client;
        this.nodeId = nodeId;
        this.listener = listener;
    }

    @Override
    public void execute() throws RemoteException {
        // The refusal is set on the holder as an IllegalStateException, and execute returns before
        // any remote call.
        if (client.messageListener != null) {
            ((ResultHolder) resultHolder).setException(new IllegalStateException("you have registered"));
            return;
        }

        client.service.registerMessageListener(nodeId, new IMessageListener.Stub() {
            @Override
            public void onMessageReceived(String sourceNodeId, byte[] data) {
                // Both arguments pass through unchanged: the sending node's id and the raw bytes.
                listener.onMessageReceived(sourceNodeId, data);
            }
        }, new IMessageCallback.Stub() {
            @Override
            public void onMessageSent(Status status) {
                if (status.isSuccess()) {
                    ((ResultHolder) resultHolder).setResult(null);
                    // Set after the result and only on success, so a failed registration leaves
                    // the client free to try again.
                    client.messageListener = listener;
                } else {
                    Exception exception = ExceptionUtil.convertStatusToException(status);
                    if (exception != null) {
                        ((ResultHolder) resultHolder).setException(exception);
                    } else {
                        ((ResultHolder) resultHolder).setException(new Exception("registerMessageListener failed"));
                    }
                }
            }
        });
    }
}
