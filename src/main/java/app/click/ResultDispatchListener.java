/*
 * Adapts a Function1 callback to the wearable SDK's OnSuccessListener, so a Task's success
 * value reaches a lambda-style callback. The constructor stores the callback and a kind number,
 * and onSuccess switches on that number once per call.
 */
package app.click;

import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import app.util.Checks;
import kotlin.jvm.functions.Function1;

// Every branch forwards the result to callback; kind only records which owner built the listener.
public final class ResultDispatchListener implements OnSuccessListener {

     /**
      * Receives each success value. onSuccess discards whatever invoke returns, so the callback
      * cannot affect the task that reported success.
      */
     public final Function1 callback;

     /**
      * Values 0 to 3 each have a labelled branch and anything else falls to default, so no kind
      * value is rejected.
      */
     public final int kind;

     public ResultDispatchListener(Function1 callback, int kind) {
          this.kind = kind;
          this.callback = callback;
     }

     @Override
     public final void onSuccess(Object result) {
          // Each onSuccess call produces exactly one invoke, with result passed through unchanged
          // even when it is null. Checks.checkParameterNotNull is applied to the callback before
          // the call.
          switch (this.kind) {
               case 0:
                    Function1 callback = this.callback;
                    Checks.checkParameterNotNull(callback, "$tmp0");
                    callback.invoke(result);
                    break;

               case 1:
                    Function1 callback1 = this.callback;
                    Checks.checkParameterNotNull(callback1, "$tmp0");
                    callback1.invoke(result);
                    break;

               case 2:
                    Function1 callback2 = this.callback;
                    Checks.checkParameterNotNull(callback2, "$tmp0");
                    callback2.invoke(result);
                    break;

               case 3:
                    Function1 callback3 = this.callback;
                    Checks.checkParameterNotNull(callback3, "$tmp0");
                    callback3.invoke(result);
                    break;

               // Reached for negative kinds and for any value above 3.
               default:
                    Function1 callback4 = this.callback;
                    Checks.checkParameterNotNull(callback4, "$tmp0");
                    callback4.invoke(result);
                    break;
          }

     }
}
