/*
 * Process-wide state of the band link: the connected node and the message API used to send to it,
 * whether the update check already ran, and whether a location request from the band is pending.
 */
package app.device;

import com.xiaomi.xms.wearable.message.MessageApi;
import com.xiaomi.xms.wearable.node.Node;

public final class ServiceHolder {
    public static Node node;
    public static MessageApi messageApi;
    public static boolean ready;
    public static boolean pending;
}
