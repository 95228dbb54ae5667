/*
 * Adapts a Function1 callback to both the wearable SDK's OnSuccessListener and the app's
 * ResultCallback, forwarding each result unchanged. The two entry points share one kind number but
 * switch on it separately. All branches perform the same single invoke. NodeBindCallback builds
 * one with kind 1 to report a successful message listener registration.
 */
package app.click;

import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import callbacks.ResultCallback;
import app.util.Checks;
import kotlin.jvm.functions.Function1;

public final class PixelArtResultListener implements OnSuccessListener, ResultCallback {

     public final Function1 callback;

     /**
      * onResult has labels 2, 3 and 4, while onSuccess has only label 0. Other values reach each
      * method's default branch, so kind 1 lands in the default branch of both methods.
      */
     public final int kind;

     public PixelArtResultListener(Function1 callback, int kind) {
          this.kind = kind;
          this.callback = callback;
     }

     @Override
     public void onResult(Object result) {
          // Both methods call the same callback field, so one instance delivers results from
          // either path to a single function.
          switch (this.kind) {
               case 2:
                    Function1 pixelCallback = this.callback;
                    Checks.checkParameterNotNull(pixelCallback, "$tmp0");
                    pixelCallback.invoke(result);
                    break;

               case 3:
                    Function1 albumCallback = this.callback;
                    Checks.checkParameterNotNull(albumCallback, "$tmp0");
                    albumCallback.invoke(result);
                    break;

               case 4:
                    Function1 lyricsCallback = this.callback;
                    Checks.checkParameterNotNull(lyricsCallback, "$tmp0");
                    lyricsCallback.invoke(result);
                    break;

               default:
                    Function1 gifCallback = this.callback;
                    Checks.checkParameterNotNull(gifCallback, "$tmp0");
                    gifCallback.invoke(result);
                    break;
          }

     }

     @Override
     public void onSuccess(Object result) {
          // Any nonzero kind, such as the 1 used by NodeBindCallback, takes the default branch.
          // The result is passed through even when it is null.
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
