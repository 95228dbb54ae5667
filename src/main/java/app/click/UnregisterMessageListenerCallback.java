/*
 * Stateless success callback that logs once a message listener has been removed. Callers reuse the
 * single INSTANCE, the result is ignored, and Unit is always returned.
 */
package app.click;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.LogUtil;
import kotlin.Unit;

public final class UnregisterMessageListenerCallback extends Lambda implements Function1 {
     public static final UnregisterMessageListenerCallback INSTANCE = new UnregisterMessageListenerCallback();

     public UnregisterMessageListenerCallback() {
          super(1);
     }

     @Override
     public final Object invoke(Object result) {
          LogUtil.log("unRegister Message Listener Success");
          return Unit.INSTANCE;
     }
}
