/*
 * Stateless success callback that logs once a message has been sent. Callers reuse the shared
 * INSTANCE, the result argument is ignored, and it always returns UnitValue.
 */
package app.click;

import app.functions.Function1Type;
import app.lambda.LambdaBase;
import com.daldalin.mibandvelabox.utils.LogUtil;
import app.unit.UnitValue;

public final class SendMessageCallback extends LambdaBase implements Function1Type {
     public static final SendMessageCallback INSTANCE = new SendMessageCallback();

     public SendMessageCallback() {
          super(1);
     }

     @Override
     public final Object invoke(Object result) {
          LogUtil.log("send message success");
          return UnitValue.INSTANCE;
     }
}
