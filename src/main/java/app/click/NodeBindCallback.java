/*
 * Handles the list of connected wearable nodes for EveryDaySayActivity. It takes the first node as
 * the activity's connectedNode, then registers the activity's messageListener for that node
 * through its MessageApi. A successful registration goes through PixelArtResultListener to
 * RegisterMessageListenerCallback, which logs it.
 */
package app.click;

import com.daldalin.mibandvelabox.business.activity.EveryDaySayActivity;
import com.xiaomi.xms.wearable.message.MessageApi;
import com.xiaomi.xms.wearable.node.Node;
import com.xiaomi.xms.wearable.tasks.Task;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.LogUtil;
import app.wearable.MessageFailureListener;
import kotlin.Unit;

import java.util.List;

public final class NodeBindCallback extends Lambda implements Function1 {

     public final EveryDaySayActivity     activity;

     public NodeBindCallback(EveryDaySayActivity ownerActivity) {
          super(1);
          this.activity = ownerActivity;
     }

     @Override
     public final Object invoke(Object result) {
          List nodes = (List)result;
          // An empty list leaves connectedNode as it was and registers nothing. A null result
          // fails here with NullPointerException. When several nodes are reported, only index 0 is
          // used.
          if (nodes.size() > 0) {
               this.activity.connectedNode = (Node)nodes.get(0);
               LogUtil.log("current node is " + this.activity.connectedNode);
               EveryDaySayActivity owner = this.activity;
               Node node = owner.connectedNode;
               if (node != null) {
                    MessageApi api = owner.messageApi;
                    if (api != null) {
                         // The listener is keyed by node.id. Every invocation with a non-empty
                         // list calls addListener again.
                         Task task = api.addListener(node.id, owner.messageListener);
                         if (task != null) {
                              // Kind 1 sends onSuccess to its default branch, which invokes
                              // RegisterMessageListenerCallback.
                              Task successTask = task.addOnSuccessListener(new PixelArtResultListener(RegisterMessageListenerCallback.INSTANCE, 1));
                              if (successTask != null) {
                                   successTask.addOnFailureListener(MessageFailureListener.INSTANCE);
                              }
                         }
                    }
               }
          }

          return Unit.INSTANCE;
     }
}
