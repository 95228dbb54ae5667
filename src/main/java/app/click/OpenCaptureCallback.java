/*
 * Continues a permission request on QrCodeActivity. If granted, it opens the ZXing CaptureActivity
 * for a result; otherwise it shows a refusal toast.
 */
package app.click;

import android.content.Intent;
import android.util.Log;

import com.daldalin.mibandvelabox.business.activity.QrCodeActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import app.util.Checks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import kotlin.Unit;

public final class OpenCaptureCallback extends Lambda implements Function1 {

     public final QrCodeActivity activity;

     public OpenCaptureCallback(QrCodeActivity activity) {
          super(1);
          this.activity = activity;
     }

     @Override
     public final Object invoke(Object result) {
          Boolean granted = (Boolean)result;
          Checks.checkNotNull(granted);
          if (granted) {
               Log.d("QrCodeActivity", "initPermission: 同意了");
               Intent intent = new Intent(this.activity, CaptureActivity.class);
               // The scan result returns to QrCodeActivity's onActivityResult under request code
               // 103, so the check there must use the same value.
               this.activity.startActivityForResult(intent, 103);
          } else {
               ToastUtils.show("你此次拒绝了权限");
          }

          return Unit.INSTANCE;
     }
}
