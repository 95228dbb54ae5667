/*
 * Turns the result of a permission check into one status line on BandStatusActivity, pairing each
 * requested permission's name with its grant flag.
 */
package app.click;

import android.widget.TextView;

import com.daldalin.mibandvelabox.business.activity.BandStatusActivity;
import com.xiaomi.xms.wearable.auth.Permission;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PermissionCheckCallback extends Lambda implements Function1 {

     public final BandStatusActivity activity;

     public final Permission[] permissions;

     public PermissionCheckCallback(Permission[] permissions, BandStatusActivity activity) {
          super(1);
          this.permissions = permissions;
          this.activity = activity;
     }

     @Override
     public final Object invoke(Object result) {
          boolean[] grantResults = (boolean[])result;
          ArrayList lines = new ArrayList();
          Permission[] requested = this.permissions;
          // The loop bound comes from the requested array, not the results. grantResults needs at
          // least as many entries, or indexing throws. Entry i of the results is paired with
          // permission i.
          int count = requested.length;

          for(int index = 0; index < count; ++index) {
               lines.add(requested[index].getName() + " grant status is " + grantResults[index]);
          }

          TextView statusView = this.activity.tvPermissionStatus;
          if (statusView != null) {
               // ArrayList.toString puts the lines in brackets, separated by commas, for example
               // [A grant status is true, B grant status is false].
               statusView.setText("check permissions result is " + lines);
          }

          return Unit.INSTANCE;
     }
}
