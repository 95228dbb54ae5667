/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Service callback of a data item query: the item answered and its values in a Bundle.
 */
package com.xiaomi.xms.wearable.node;

import com.xiaomi.xms.wearable.Status;

import android.os.Bundle;

public interface IDataCallback {
    void onResult(DataItem dataItem, Bundle data);

    void onFailure(Status status);

    abstract class Stub implements IDataCallback {
    }
}
