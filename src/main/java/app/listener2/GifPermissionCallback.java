/*
 * Receives the outcome of the storage permission request the GIF list's add button makes. A grant
 * opens, for a result on the activity, the all-files-access settings for this package (API 30 and
 * later without that access, request 102) or a GIF picker (request 101). A refusal shows a toast.
 */
package app.listener2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.daldalin.mibandvelabox.business.activity.gif.GifEditListActivity;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GifPermissionCallback extends Lambda implements Function1 {
    public final GifEditListActivity activity;

    public GifPermissionCallback(GifEditListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object a) {
        Boolean granted = (Boolean) a;
        if (granted) {
            Intent intent;
            int requestCode;
            if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                requestCode = 102;
            } else {
                intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/gif");
                requestCode = 101;
            }
            activity.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.show("你此次拒绝了权限");
        }
        return Unit.INSTANCE;
    }
}
