/*
 * Adapts a Function1 callback to the wearable SDK's OnSuccessListener and the app's
 * ResultCallback, handing each result to the callback unchanged. onResult switches on kind while
 * onSuccess ignores it. In both paths the outcome is one invoke with the same result.
 */
package app.click;

import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import callbacks.ResultCallback;
import app.util.Checks;
import kotlin.jvm.functions.Function1;

public final class QrCodeResultListener implements OnSuccessListener, ResultCallback {

     public final Function1 callback;

     /**
      * Read only by onResult, which has labels 1, 2 and 3. Kind 0 and every other value use its
      * default branch.
      */
     public final int kind;

     public QrCodeResultListener(Function1 callback, int kind) {
          this.kind = kind;
          this.callback = callback;
     }

     @Override
     public void onResult(Object result) {
          // Example: kind 2 takes the second labelled branch and kind 7 the default. Both call
          // callback.invoke(result) and discard its return value.
          switch (this.kind) {
               case 1:
                    Function1 qrCallback = this.callback;
                    Checks.checkParameterNotNull(qrCallback, "$tmp0");
                    qrCallback.invoke(result);
                    break;

               case 2:
                    Function1 albumCallback = this.callback;
                    Checks.checkParameterNotNull(albumCallback, "$tmp0");
                    albumCallback.invoke(result);
                    break;

               case 3:
                    Function1 geographyCallback = this.callback;
                    Checks.checkParameterNotNull(geographyCallback, "$tmp0");
                    geographyCallback.invoke(result);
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
          // There is no kind dispatch here, so every instance behaves the same when used as an
          // OnSuccessListener.
          Function1 callback = this.callback;
          Checks.checkParameterNotNull(callback, "$tmp0");
          callback.invoke(result);
     }
}
