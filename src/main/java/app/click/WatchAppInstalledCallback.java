/*
 * Shows the result of a watch-app installation query in BandStatusActivity's app status text view.
 */
package app.click;

import android.widget.TextView;

import com.daldalin.mibandvelabox.business.activity.BandStatusActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class WatchAppInstalledCallback extends Lambda implements Function1 {

     public final BandStatusActivity activity;

     public WatchAppInstalledCallback(BandStatusActivity activity) {
          super(1);
          this.activity = activity;
     }

     @Override
     public final Object invoke(Object result) {
          // Used only in string concatenation, so a null result prints as null instead of failing.
          // Nothing is shown when the text view is null.
          Boolean installed = (Boolean)result;
          TextView statusView = this.activity.tvBandAppStatus;
          if (statusView != null) {
               statusView.setText("get watch app installed result is " + installed);
          }

          return Unit.INSTANCE;
     }
}
