/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * A status value of a node that can be queried or subscribed to.
 */
package com.xiaomi.xms.wearable.node;

public class DataItem {
    public static final DataItem ITEM_CONNECTION = new DataItem(1);
    public static final DataItem ITEM_CHARGING = new DataItem(2);
    public static final DataItem ITEM_SLEEP = new DataItem(3);
    public static final DataItem ITEM_WEARING = new DataItem(4);
    public static final DataItem ITEM_BATTERY = new DataItem(5);

    private final int type;

    public DataItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
