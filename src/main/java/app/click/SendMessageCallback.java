/*
 * Stateless success callback that logs once a message has been sent. Callers reuse the shared
 * INSTANCE, the result argument is ignored, and it always returns Unit.
 */
package app.click;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.LogUtil;
import kotlin.Unit;

public final class SendMessageCallback extends Lambda implements Function1 {
     public static final SendMessageCallback INSTANCE = new SendMessageCallback();

     public SendMessageCallback() {
          super(1);
     }

     @Override
     public final Object invoke(Object result) {
          LogUtil.log("send message success");
          return Unit.INSTANCE;
     }
}
