/*
 * Drives the daily quote screen for a connected wearable node. initView gets the NodeApi and
 * MessageApi and requests the connected nodes, passing the result to NodeBindCallback. onDestroy
 * removes the message listener for connectedNode's id. messageListener is an ItemActionListener
 * bound to this activity.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import app.click.ErrorLogListener;
import app.click.ResultDispatchListener;
import app.click.ResultDispatchListenerWithFailure;
import app.click.MessageFailureLogger;
import app.click.NodeBindCallback;
import app.click.UnregisterMessageListenerCallback;
import app.device.ServiceHolder;

import com.daldalin.mibandvelabox.R;
import com.xiaomi.xms.wearable.Wearable;
import com.xiaomi.xms.wearable.message.MessageApi;
import com.xiaomi.xms.wearable.message.OnMessageReceivedListener;
import com.xiaomi.xms.wearable.node.Node;
import com.xiaomi.xms.wearable.node.NodeApi;
import com.xiaomi.xms.wearable.tasks.Task;

import app.ui.ItemActionListener;

public final class EveryDaySayActivity extends BaseActivity {
    public TextView everyDaySayText;
    public NodeApi nodeApi;
    public Node connectedNode;
    public MessageApi messageApi;

    @Override
    public String getTitleText() {
        return "每日一言";
    }

    @Override
    public void initView() {
        everyDaySayText = findViewById(R.id.tvEveryDaySay);
        nodeApi = Wearable.getNodeApi(getApplicationContext());
        messageApi = Wearable.getMessageApi(getApplicationContext());
        NodeApi nodeApi = this.nodeApi;
        // While the band service holds the node, its listener answers the band (one listener per
        // node): the screen then registers none, so it neither replaces nor removes the service's.
        if (nodeApi != null && ServiceHolder.node == null) {
            Task connectTask = nodeApi.getConnectedNodes();
            if (connectTask != null) {
                // Failures of the node lookup go to MessageFailureLogger.GET_CONNECTED_DEVICES.
                Task t = connectTask.addOnSuccessListener(new ResultDispatchListener(new NodeBindCallback(this), 2));
                if (t != null) {
                    t.addOnFailureListener(MessageFailureLogger.GET_CONNECTED_DEVICES);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If connectedNode was never set, nothing is removed. Removal is asynchronous, and its
        // outcome goes to UnregisterMessageListenerCallback or
        // ErrorLogListener.UNREGISTER_LISTENER.
        Node node = connectedNode;
        if (node != null) {
            String nodeId = node.id;
            MessageApi messageApi = this.messageApi;
            if (messageApi != null) {
                Task removeTask = messageApi.removeListener(nodeId);
                if (removeTask != null) {
                    Task t = removeTask.addOnSuccessListener(new ResultDispatchListenerWithFailure(UnregisterMessageListenerCallback.INSTANCE, 2));
                    if (t != null) {
                        t.addOnFailureListener(ErrorLogListener.UNREGISTER_LISTENER);
                    }
                }
            }
        }
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_every_day_say, null);
    }

    @Override
    public boolean showTitleBar() {
        return true;
    }

    /**
     * Built during construction with this activity, so it exists before initView runs.
     */
    public final OnMessageReceivedListener messageListener = new ItemActionListener(this, 3);
}
