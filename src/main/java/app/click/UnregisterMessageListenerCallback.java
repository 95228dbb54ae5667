/*
 * Stateless success callback that logs once a message listener has been removed. Callers reuse the
 * single INSTANCE, the result is ignored, and UnitValue is always returned.
 */
package app.click;

import app.functions.Function1Type;
import app.lambda.LambdaBase;
import com.daldalin.mibandvelabox.utils.LogUtil;
import app.unit.UnitValue;

public final class UnregisterMessageListenerCallback extends LambdaBase implements Function1Type {
     public static final UnregisterMessageListenerCallback INSTANCE = new UnregisterMessageListenerCallback();

     public UnregisterMessageListenerCallback() {
          super(1);
     }

     @Override
     public final Object invoke(Object result) {
          LogUtil.log("unRegister Message Listener Success");
          return UnitValue.INSTANCE;
     }
}
