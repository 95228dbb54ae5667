/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * The answer of a data item query; only the field of the item asked for is filled.
 */
package com.xiaomi.xms.wearable.node;

public class DataQueryResult {
    public boolean isConnected;
    public boolean isCharging;
    public boolean isSleeping;
    public boolean isWearing;
    public int battery;
}
