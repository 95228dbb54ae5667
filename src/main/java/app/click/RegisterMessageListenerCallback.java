/*
 * Stateless success callback that only writes a log line once a message listener has been
 * registered. Callers reuse the single INSTANCE, and the result argument is ignored.
 */
package app.click;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.LogUtil;
import kotlin.Unit;

public final class RegisterMessageListenerCallback extends Lambda implements Function1 {
     public static final RegisterMessageListenerCallback INSTANCE = new RegisterMessageListenerCallback();

     public RegisterMessageListenerCallback() {
          super(1);
     }

     @Override
     public final Object invoke(Object result) {
          LogUtil.log("register Message Listener Success");
          return Unit.INSTANCE;
     }
}
