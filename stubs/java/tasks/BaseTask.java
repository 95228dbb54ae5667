/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Base of the SDK's internal tasks (com.xiaomi.xms.wearable.*Task): execute() starts the call and the
 * task completes its resultHolder from the callback. WearableApiClient.submit runs it.
 */
package tasks;

import android.os.RemoteException;

import results.ResultHolder;

public abstract class BaseTask {
    public ResultHolder resultHolder;

    public abstract void execute() throws RemoteException;
}
