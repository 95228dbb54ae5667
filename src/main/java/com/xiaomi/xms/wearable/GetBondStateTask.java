/*
 * Reads the bond state synchronously from client.bond and sets it as the result, boxed to an
 * Integer.
 */
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import results.ResultHolder;
import tasks.BaseTask;

public class GetBondStateTask extends BaseTask {
    public final WearableApiClient client;

    public GetBondStateTask(WearableApiClient client) {
        this.client = client;
    }

    @Override
    public void execute() throws RemoteException {
        // With no bond, the IllegalStateException is thrown out of execute instead of being set on
        // the resultHolder.
        if (client.bond == null) {
            throw new IllegalStateException("not bond");
        }

        int state = client.bond.getBondState();
        ((ResultHolder) resultHolder).setResult(state);
    }
}
