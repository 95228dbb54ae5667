/*
 * Builds a NotificationData from the title and message and asks the service to deliver it to the
 * given node. Unlike the other tasks here that report a status, success completes the task with
 * the returned Status object itself rather than null.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.exception.ExceptionUtil;
import com.xiaomi.xms.wearable.notify.INotifyCallback;
import com.xiaomi.xms.wearable.notify.NotificationData;

import results.ResultHolder;
import tasks.BaseTask;

public class SendNotificationTask extends BaseTask {
    public final WearableApiClient client;
    public final String title;
    public final String message;
    public final String nodeId;

    public SendNotificationTask(WearableApiClient client, String title, String message, String nodeId) {
        this.client = client;
        this.title = title;
        this.message = message;
        this.nodeId = nodeId;
    }

    @Override
    public void execute() throws RemoteException {
        // Only title and message go into the data object. nodeId travels as a separate argument of
        // sendNotification.
        NotificationData data = new NotificationData();
        data.setTitle(title);
        data.setMessage(message);

        client.service.sendNotification(nodeId, data, new INotifyCallback.Stub() {
            @Override
            public void onResult(Status status) {
                if (status.isSuccess()) {
                    ((ResultHolder) resultHolder).setResult(status);
                } else {
                    // A failed status that ExceptionUtil cannot convert still ends as an
                    // exception, "send Notification failed".
                    Exception exception = ExceptionUtil.convertStatusToException(status);
                    if (exception != null) {
                        ((ResultHolder) resultHolder).setException(exception);
                    } else {
                        ((ResultHolder) resultHolder).setException(new Exception("send Notification failed"));
                    }
                }
            }
        });
    }
}
