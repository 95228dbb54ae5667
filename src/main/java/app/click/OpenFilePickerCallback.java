/*
 * Continues a permission request on SoundPlayerActivity. If granted, it opens the system content
 * picker for any file type; otherwise it shows a refusal toast.
 */
package app.click;

import android.content.Intent;
import android.util.Log;

import com.daldalin.mibandvelabox.business.activity.SoundPlayerActivity;

import app.util.Checks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import kotlin.Unit;

public final class OpenFilePickerCallback extends Lambda implements Function1 {

     public final SoundPlayerActivity activity;

     public OpenFilePickerCallback(SoundPlayerActivity activity) {
          super(1);
          this.activity = activity;
     }

     @Override
     public final Object invoke(Object result) {
          Boolean granted = (Boolean)result;
          Checks.checkNotNull(granted);
          if (granted) {
               Log.d("SoundPlayerActivity", "initPermission: 同意了");
               Intent intent = new Intent("android.intent.action.GET_CONTENT");
               intent.setType("*/*");
               this.activity.startActivityForResult(intent, 100);
          } else {
               ToastUtils.show("你此次拒绝了权限");
          }

          return Unit.INSTANCE;
     }
}
