/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * This is the one band the stand-in plays: the wearable service and bond that WearableApiClient
 * hands to the SDK tasks. Every answer follows from its state and the app's own calls:
 * - a connected node whose model name the run sets (setModelName; null means no band connected);
 * - permissions: granted as the app requests them, and checks answer from that granted set;
 * - an installed flag for the band-side app (setWearAppInstalled);
 * - the one message listener the app registered, and deliver()/deliverRequest() to send it a
 *   message from the band (called on the main looper);
 * - an outbox of every message the app sent to the band (getOutbox).
 * reset() puts it back to a fresh connected band with nothing granted, registered or sent.
 */
package com.xiaomi.xms.wearable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.xms.wearable.auth.IPermissionCallback;
import com.xiaomi.xms.wearable.auth.IPermissionCheckCallback;
import com.xiaomi.xms.wearable.auth.IPermissionsCheckCallback;
import com.xiaomi.xms.wearable.auth.Permission;
import com.xiaomi.xms.wearable.message.IMessageCallback;
import com.xiaomi.xms.wearable.message.IMessageListener;
import com.xiaomi.xms.wearable.node.DataItem;
import com.xiaomi.xms.wearable.node.IDataCallback;
import com.xiaomi.xms.wearable.node.INodeCallback;
import com.xiaomi.xms.wearable.node.IWearAppInstalledCallback;
import com.xiaomi.xms.wearable.node.IWearAppLaunchedCallback;
import com.xiaomi.xms.wearable.node.Node;
import com.xiaomi.xms.wearable.notify.INotifyCallback;
import com.xiaomi.xms.wearable.notify.NotificationData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class StandInBand {
    public static final String NODE_ID = "stand-in-band";
    public static final String DEFAULT_MODEL = "Xiaomi Smart Band 9";
    public static final int BOND_STATE_BONDED = 1;

    static final StandInBand BAND = new StandInBand();

    private static Node node = new Node(NODE_ID, DEFAULT_MODEL);
    private static boolean wearAppInstalled = true;
    private static final Set<Permission> granted = new LinkedHashSet<>();
    private static IMessageListener messageListener;
    private static final List<byte[]> outbox = new ArrayList<>();

    private StandInBand() {
    }

    // ---- what a run sets and reads ----

    /** The connected band's model name; null disconnects the band. */
    public static void setModelName(String modelName) {
        synchronized (BAND) {
            node = modelName == null ? null : new Node(NODE_ID, modelName);
        }
    }

    public static void setWearAppInstalled(boolean installed) {
        synchronized (BAND) {
            wearAppInstalled = installed;
        }
    }

    /**
     * Sends text from the band to the app's registered message listener, on the main looper.
     * Returns false when the app has no listener registered.
     */
    public static boolean deliver(String text) {
        synchronized (BAND) {
            IMessageListener listener = messageListener;
            if (listener == null || node == null) {
                return false;
            }
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            new Handler(Looper.getMainLooper()).post(() -> listener.onMessageReceived(NODE_ID, bytes));
            return true;
        }
    }

    /** The band asks for one request key, naming its own model: "request_key_x <model>". */
    public static boolean deliverRequest(String requestKey) {
        synchronized (BAND) {
            return node != null && deliver(requestKey + " " + node.name);
        }
    }

    /** Every message the app sent to the band so far, decoded as UTF-8, oldest first. */
    public static List<String> getOutbox() {
        synchronized (BAND) {
            List<String> texts = new ArrayList<>();
            for (byte[] bytes : outbox) {
                texts.add(new String(bytes, StandardCharsets.UTF_8));
            }
            return texts;
        }
    }

    public static void reset() {
        synchronized (BAND) {
            node = new Node(NODE_ID, DEFAULT_MODEL);
            wearAppInstalled = true;
            granted.clear();
            messageListener = null;
            outbox.clear();
            Wearable.dropClient();
        }
    }

    // ---- the wearable service, as the SDK tasks call it ----

    private static boolean isConnected(String nodeId) {
        return node != null && node.id.equals(nodeId);
    }

    private static Status notConnected(String nodeId) {
        return new Status(1, "node " + nodeId + " is not connected");
    }

    public void getConnectedNodes(INodeCallback callback) {
        synchronized (BAND) {
            List<Node> nodes = node == null ? Collections.<Node>emptyList() : Collections.singletonList(node);
            callback.onNodesConnected(nodes);
        }
    }

    public void isWearAppInstalled(String nodeId, IWearAppInstalledCallback callback) {
        synchronized (BAND) {
            if (!isConnected(nodeId)) {
                callback.onFailure(notConnected(nodeId));
                return;
            }
            callback.onWearAppInstalled(wearAppInstalled);
        }
    }

    public void launchWearApp(String nodeId, String appName, IWearAppLaunchedCallback callback) {
        synchronized (BAND) {
            if (!isConnected(nodeId)) {
                callback.onWearAppLaunched(notConnected(nodeId));
            } else if (!wearAppInstalled) {
                callback.onWearAppLaunched(new Status(2, "wear app is not installed"));
            } else {
                callback.onWearAppLaunched(Status.SUCCESS);
            }
        }
    }

    /** Only the connection state is known to the stand-in band; other items fail. */
    public void query(String nodeId, DataItem dataItem, IDataCallback callback) {
        synchronized (BAND) {
            if (dataItem.getType() == DataItem.ITEM_CONNECTION.getType()) {
                Bundle data = new Bundle();
                data.putInt("connection_status", isConnected(nodeId) ? 1 : 0);
                callback.onResult(dataItem, data);
            } else if (!isConnected(nodeId)) {
                callback.onFailure(notConnected(nodeId));
            } else {
                callback.onFailure(new Status(3, "data item " + dataItem.getType() + " is not reported by the band"));
            }
        }
    }

    public void requestPermissions(String nodeId, Permission[] permissions, IPermissionCallback callback) {
        synchronized (BAND) {
            if (!isConnected(nodeId)) {
                callback.onFailure(notConnected(nodeId));
                return;
            }
            Collections.addAll(granted, permissions);
            callback.onPermissionGranted(permissions.clone());
        }
    }

    public void sendMessage(String nodeId, byte[] message, IMessageCallback callback) {
        synchronized (BAND) {
            if (!isConnected(nodeId)) {
                callback.onMessageSent(notConnected(nodeId));
                return;
            }
            outbox.add(message.clone());
            callback.onMessageSent(Status.SUCCESS);
        }
    }

    public void sendNotification(String nodeId, NotificationData data, INotifyCallback callback) {
        synchronized (BAND) {
            callback.onResult(isConnected(nodeId) ? Status.SUCCESS : notConnected(nodeId));
        }
    }

    /** The stand-in band reports no data changes, so a subscription has nothing to keep. */
    public void subscribe(String nodeId, DataItem dataItem, IDataCallback callback) {
    }

    public void unsubscribe(String nodeId, DataItem dataItem) {
    }

    public void registerMessageListener(String nodeId, IMessageListener listener, IMessageCallback callback) {
        synchronized (BAND) {
            if (!isConnected(nodeId)) {
                callback.onMessageSent(notConnected(nodeId));
                return;
            }
            messageListener = listener;
            callback.onMessageSent(Status.SUCCESS);
        }
    }

    public void unregisterMessageListener(String nodeId, IMessageCallback callback) {
        synchronized (BAND) {
            messageListener = null;
            callback.onMessageSent(Status.SUCCESS);
        }
    }

    // ---- the bond ----

    public int getBondState() {
        return BOND_STATE_BONDED;
    }

    public void checkPermission(String nodeId, Permission permission, IPermissionCheckCallback callback) {
        synchronized (BAND) {
            if (!isConnected(nodeId)) {
                callback.onFailure(notConnected(nodeId));
                return;
            }
            callback.onPermissionGranted(granted.contains(permission));
        }
    }

    public void checkPermissions(String nodeId, Permission[] permissions, IPermissionsCheckCallback callback) {
        synchronized (BAND) {
            if (!isConnected(nodeId)) {
                callback.onFailure(notConnected(nodeId));
                return;
            }
            boolean[] result = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                result[i] = granted.contains(permissions[i]);
            }
            callback.onPermissionGranted(result);
        }
    }
}
