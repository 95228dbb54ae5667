/*
 * Reposts itself every second on the service's Handler. When a key request is pending and
 * coordinates are known, it builds a JSON location request from the service's latitude, longitude,
 * altitude and speed fields. It passes that request, with the node and message API from
 * ServiceHolder, to the send chain, then clears the pending flags so one request yields one
 * attempt. The loop ends only when the service's handler is null.
 */
package app.wearable;

import android.os.Handler;


import app.click.MessageFailureLogger;
import app.click.ResultDispatchListener;
import app.click.SendMessageCallback;
import app.device.ServiceHolder;
import com.daldalin.mibandvelabox.utils.GsonHelper;
import com.daldalin.mibandvelabox.utils.LogUtil;

import com.daldalin.mibandvelabox.business.bean.BandContentLocation;
import com.daldalin.mibandvelabox.business.service.LocationService;
import com.xiaomi.xms.wearable.message.MessageApi;
import com.xiaomi.xms.wearable.node.Node;
import com.xiaomi.xms.wearable.tasks.Task;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class LocationKeyUploadTask implements Runnable {
    public final LocationService service;

    @Override
    public void run() {
        try {
            LogUtil.info("runnableSendMsg running");
            if (!(service.longitude.isEmpty() || service.latitude.isEmpty())) {
                // Takes over the pending request flag before deciding whether to send
                service.tracking = ServiceHolder.pending;
                // Both flags are cleared after this block even when the node or message API is
                // missing, so a pending request with no connection is dropped rather than retried.
                if (service.tracking) {
                    BandContentLocation bandContent = new BandContentLocation();
                    BandContentLocation.Location bandContentData = new BandContentLocation.Location();
                    bandContentData.setLatitude(service.latitude);
                    bandContentData.setLongitude(service.longitude);
                    bandContentData.setAltitude(service.altitude);
                    bandContentData.setSpeed(service.speedKmh);
                    bandContentData.setLocation(service.lastSpeed);
                    bandContent.setData(bandContentData);
                    JSONObject bandPackage = new JSONObject();
                    bandPackage.put("type", "request_key_location");
                    // The content field holds the location serialized to a JSON string, so the
                    // payload nests JSON as text inside the outer object with type
                    // request_key_location.
                    bandPackage.put("content", new GsonHelper().toJson(bandContent.getData()));
                    String msg = bandPackage.toString();
                    Node node = ServiceHolder.node;
                    Task<?> task = null;
                    // With no node, no message API, or a null task from either send call, nothing
                    // further happens and no failure listener is attached.
                    if (node != null) {
                        MessageApi messageApi = ServiceHolder.messageApi;
                        if (messageApi != null) {
                            Task<?> sendMsg = messageApi.sendMessage(node.id, msg.getBytes(StandardCharsets.UTF_8));
                            if (sendMsg != null) {
                                Task<?> request_key = sendMsg.addOnSuccessListener(new ResultDispatchListener(SendMessageCallback.INSTANCE, 4));
                                if (request_key != null) {
                                    task = request_key;
                                    task.addOnFailureListener(MessageFailureLogger.SEND_MESSAGE);
                                }
                            }
                        }
                    }
                    service.tracking = false;
                    ServiceHolder.pending = false;
                }
            } else {
                LogUtil.info("longitude.isEmpty or latitude.isEmpty");
            }
            Handler handler = service.handler;
            if (handler != null) {
                // Reposting this same instance keeps a 1000 ms loop; it also runs when coordinates
                // are empty, so polling continues while waiting for a fix.
                handler.postDelayed(this, 1000L);
            }
        } catch (Throwable th) {
            // JSONObject.put declares a checked JSONException, which run cannot throw, so it is
            // rethrown unchecked.
            throw sneakyThrow(th);
        }
    }

    public LocationKeyUploadTask(LocationService service) {
        this.service = service;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
