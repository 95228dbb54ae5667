/*
 * Wraps a Function1 callback as the wearable SDK's OnSuccessListener, so a Task's success
 * value is delivered to a lambda-style callback.
 */
package app.click;

import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import app.util.Checks;
import kotlin.jvm.functions.Function1;

// Every branch forwards the result to callback; kind only records which owner built the listener.
public final class ResultDispatchListenerSimple implements OnSuccessListener {

     /**
      * Invoked once per onSuccess call, and whatever it returns is ignored.
      */
     public final Function1 callback;

     /**
      * Kind 0 has its own branch and every other value uses default. Both lead to a single invoke.
      */
     public final int kind;

     public ResultDispatchListenerSimple(Function1 callback, int kind) {
          this.kind = kind;
          this.callback = callback;
     }

     @Override
     public final void onSuccess(Object result) {
          // The result goes through unchanged, including null. Checks.checkParameterNotNull is
          // applied to the callback before each call.
          switch (this.kind) {
               case 0:
                    Function1 callback = this.callback;
                    Checks.checkParameterNotNull(callback, "$tmp0");
                    callback.invoke(result);
                    break;

               default:
                    Function1 callback1 = this.callback;
                    Checks.checkParameterNotNull(callback1, "$tmp0");
                    callback1.invoke(result);
                    break;
          }

     }
}
