/*
 * Lists the names of granted permissions in BandStatusActivity's grant status text view.
 */
package app.click;

import android.widget.TextView;

import com.daldalin.mibandvelabox.business.activity.BandStatusActivity;
import com.xiaomi.xms.wearable.auth.Permission;

import java.util.ArrayList;

import app.util.Checks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PermissionGrantedCallback extends Lambda implements Function1 {

     public final BandStatusActivity activity;

     public PermissionGrantedCallback(BandStatusActivity activity) {
          super(1);
          this.activity = activity;
     }

     @Override
     public final Object invoke(Object result) {
          // The result must be a Permission array. An empty array produces the text granted
          // permission is [].
          Permission[] granted = (Permission[])result;
          ArrayList names = new ArrayList();
          Checks.checkNotNull(granted);
          // Names are collected in array order, so the displayed list keeps the order the result
          // supplied.
          int count = granted.length;

          for(int index = 0; index < count; ++index) {
               String name = granted[index].getName();
               Checks.checkExpressionNotNull(name, "getName(...)");
               names.add(name);
          }

          TextView statusView = this.activity.tvGrantStatus;
          if (statusView != null) {
               statusView.setText("granted permission is " + names);
          }

          return Unit.INSTANCE;
     }
}
