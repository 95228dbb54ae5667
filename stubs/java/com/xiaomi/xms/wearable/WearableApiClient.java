/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * The client the SDK tasks run on. Its service and bond are the stand-in band; messageListener and
 * dataListeners are the registrations the tasks keep.
 */
package com.xiaomi.xms.wearable;

import com.xiaomi.xms.wearable.message.OnMessageReceivedListener;
import com.xiaomi.xms.wearable.node.IDataCallback;
import com.xiaomi.xms.wearable.node.OnDataChangedListener;
import com.xiaomi.xms.wearable.service.OnServiceConnectionListener;
import com.xiaomi.xms.wearable.tasks.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import results.ResultHolder;
import tasks.BaseTask;

public class WearableApiClient {
    public final StandInBand service;
    public final StandInBand bond;
    public OnMessageReceivedListener messageListener;
    public final Map<Integer, OnDataChangedListener> dataListeners = new HashMap<>();
    /** The callback handed to subscribe; the stand-in band reports no data changes, so none. */
    public IDataCallback callback;
    public final List<OnServiceConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public WearableApiClient(StandInBand band) {
        this.service = band;
        this.bond = band;
    }

    /** Runs a task and returns its Task; an exception thrown by execute fails the Task. */
    @SuppressWarnings("unchecked")
    public <T> Task<T> submit(BaseTask task) {
        ResultHolder<T> holder = new ResultHolder<>();
        task.resultHolder = holder;
        try {
            task.execute();
        } catch (Exception e) {
            holder.setException(e);
        }
        return holder;
    }
}
