/*
 * Runs after a permission request on PixelArtActivity. If granted, it renders the activity's grid
 * view into a bitmap, writes it as a PNG into the public Pictures directory, and finishes the
 * screen. If refused, it only shows a toast.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.daldalin.mibandvelabox.business.activity.PixelArtActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.Checks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import kotlin.Unit;

public final class SaveScreenshotCallback extends Lambda implements Function1 {

     public final PixelArtActivity activity;

     public SaveScreenshotCallback(PixelArtActivity activity) {
          super(1);
          this.activity = activity;
     }

     @Override
     public final Object invoke(Object result) {
          Boolean granted = (Boolean)result;
          Checks.checkNotNull(granted);
          if (granted) {
               Log.d("PixelArtActivity", "initPermission: 同意了");
               View gridView = this.activity.gridView;
               boolean saved = false;
               if (gridView != null) {
                    // The size comes from the current layout. A view that has not been laid out
                    // reports 0, and Bitmap.createBitmap throws IllegalArgumentException for a
                    // zero width or height.
                    Bitmap bitmap = Bitmap.createBitmap(gridView.getWidth(), gridView.getHeight(), Bitmap.Config.ARGB_8888);
                    gridView.draw(new Canvas(bitmap));
                    // The millisecond timestamp makes each save a new file rather than overwriting
                    // the previous one.
                    String fileName = "pixel_" + System.currentTimeMillis() + ".png";
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);

                    try {
                         FileOutputStream stream = new FileOutputStream(file);
                         boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                         stream.close();
                         saved = written;
                    } catch (IOException e) {
                         e.printStackTrace();
                    } finally {
                         // Recycled after both success and IOException, which frees the pixel
                         // memory because the bitmap is not used afterwards.
                         bitmap.recycle();
                    }
               }

               // Saved only when the PNG was written; otherwise the screen stays open.
               if (saved) {
                    ToastUtils.show("保存成功");
                    this.activity.finish();
               } else {
                    ToastUtils.show("保存失败");
               }
          } else {
               ToastUtils.show("你此次拒绝了权限");
          }

          return Unit.INSTANCE;
     }
}
