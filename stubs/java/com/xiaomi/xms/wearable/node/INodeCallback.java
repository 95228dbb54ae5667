/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Service callback of getConnectedNodes.
 */
package com.xiaomi.xms.wearable.node;

import com.xiaomi.xms.wearable.Status;

import java.util.List;

public interface INodeCallback {
    void onNodesConnected(List<Node> nodes);

    void onFailure(Status status);

    abstract class Stub implements INodeCallback {
    }
}
