/*
 * Reacts to a wearable-app installation query on CheckEnvironmentActivity by showing the installed
 * message and marking the app check as done.
 */
package app.click;

import android.widget.TextView;

import com.daldalin.mibandvelabox.business.activity.CheckEnvironmentActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AppInstalledCallback extends Lambda implements Function1 {

     public final CheckEnvironmentActivity activity;

     public AppInstalledCallback(CheckEnvironmentActivity activity) {
          super(1);
          this.activity = activity;
     }

     @Override
     public final Object invoke(Object result) {
          // A false result shows the not-installed text and leaves wearAppChecked false, so the
          // check stops with the error tip.
          Boolean installed = (Boolean)result;
          TextView statusView = this.activity.statusText;
          if (!installed) {
               if (statusView != null) {
                  statusView.setText("手环/手表端快应用未安装");
               }
               return Unit.INSTANCE;
          }
          if (statusView != null) {
               statusView.setText("手环/手表端快应用已安装");
          }

          this.activity.wearAppChecked = true;
          return Unit.INSTANCE;
     }
}
