/*
 * Handles the connected-node list for CheckEnvironmentActivity's environment check. With at least
 * one node, it stores the first as both the activity's wearNode and the static
 * ServiceHolder.node, updates the status text, and marks the node check done. With none, it
 * shows a toast and reveals the error text.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import com.daldalin.mibandvelabox.business.activity.CheckEnvironmentActivity;
import com.xiaomi.xms.wearable.node.Node;

import java.util.List;

import app.util.Checks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.LogUtil;
import app.device.ServiceHolder;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import kotlin.Unit;

public final class NodeConnectedCallback extends Lambda implements Function1 {

     public final CheckEnvironmentActivity activity;

     public NodeConnectedCallback(CheckEnvironmentActivity activity) {
          super(1);
          this.activity = activity;
     }

     @Override
     public final Object invoke(Object result) {
          List nodes = (List)result;
          TextView textView;
          if (nodes.size() > 0) {
               this.activity.wearNode = (Node)nodes.get(0);
               Node node = this.activity.wearNode;
               Checks.checkNotNull(node);
               // Kept in a static field, so code outside this activity can reach the same node.
               ServiceHolder.node = node;
               LogUtil.log(this.activity.wearNode + " is connected");
               textView = this.activity.statusText;
               if (textView != null) {
                  textView.setText("手环/手表已连接");
               }

               // Set only on success. An empty list never resets it, so an earlier true stays
               // true.
               this.activity.nodesChecked = true;
          } else {
               ToastUtils.show("请检查手环端是否安装velabox/蓝牙是否已开启");
               textView = this.activity.errorText;
               if (textView != null) {
                  textView.setVisibility(View.VISIBLE);
               }
          }

          return Unit.INSTANCE;
     }
}
