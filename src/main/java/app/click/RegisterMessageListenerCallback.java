/*
 * Stateless success callback that only writes a log line once a message listener has been
 * registered. Callers reuse the single INSTANCE, and the result argument is ignored.
 */
package app.click;

import app.functions.Function1Type;
import app.lambda.LambdaBase;
import com.daldalin.mibandvelabox.utils.LogUtil;
import app.unit.UnitValue;

public final class RegisterMessageListenerCallback extends LambdaBase implements Function1Type {
     public static final RegisterMessageListenerCallback INSTANCE = new RegisterMessageListenerCallback();

     public RegisterMessageListenerCallback() {
          super(1);
     }

     @Override
     public final Object invoke(Object result) {
          LogUtil.log("register Message Listener Success");
          return UnitValue.INSTANCE;
     }
}
