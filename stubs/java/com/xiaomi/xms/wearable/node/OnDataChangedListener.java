/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Listener handed to a data item subscription. The stand-in band reports no data changes.
 */
package com.xiaomi.xms.wearable.node;

public interface OnDataChangedListener {
}
