/*
 * Adapts a Function1 callback to two callback interfaces at once: the wearable SDK's
 * OnSuccessListener and the app's ResultCallback. Both entry points switch on the same kind
 * number. Every branch of each switch passes the result straight to the callback, so the two paths
 * differ only in which branch label handles a given kind.
 */
package app.click;

import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import callbacks.ResultCallback;
import app.util.Checks;
import kotlin.jvm.functions.Function1;

public final class ResultDispatchListenerWithFailure implements OnSuccessListener, ResultCallback {

     public final Function1 callback;

     /**
      * onResult has a branch for 4, and onSuccess has branches for 0, 1 and 2. Any other value
      * falls to each method's default. For example, kind 4 takes case 4 in onResult but the
      * default branch in onSuccess.
      */
     public final int kind;

     public ResultDispatchListenerWithFailure(Function1 callback, int kind) {
          this.kind = kind;
          this.callback = callback;
     }

     @Override
     public void onResult(Object result) {
          // Any kind other than 4, including 0 to 2, ends in the default branch here. The outcome
          // is still one invoke with the unchanged result.
          switch (this.kind) {
               case 4:
                    Function1 soundCallback = this.callback;
                    Checks.checkParameterNotNull(soundCallback, "$tmp0");
                    soundCallback.invoke(result);
                    break;

               default:
                    Function1 homeCallback = this.callback;
                    Checks.checkParameterNotNull(homeCallback, "$tmp0");
                    homeCallback.invoke(result);
                    break;
          }

     }

     @Override
     public void onSuccess(Object result) {
          // The return value of invoke is discarded, so the callback cannot influence the caller
          // of onSuccess.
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

               default:
                    Function1 callback3 = this.callback;
                    Checks.checkParameterNotNull(callback3, "$tmp0");
                    callback3.invoke(result);
                    break;
          }

     }
}
