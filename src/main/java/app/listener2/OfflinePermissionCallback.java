/*
 * Handles the result of the storage permission request that PermissionDialogClickListener makes
 * for the offline album. When permission is granted it launches, for a result on that activity,
 * either the all-files-access settings for this package or an image picker. When permission is
 * refused it only shows a toast. The returned value is always Unit.INSTANCE.
 */
package app.listener2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.daldalin.mibandvelabox.business.activity.album.AlbumOfflineActivity;

import java.util.Objects;

import app.util.Checks;
import kotlin.Unit;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the image picker, or the all-files access settings, once storage permission is granted.
 */
public final class OfflinePermissionCallback extends Lambda implements Function1 {
    public final AlbumOfflineActivity activity;

    public OfflinePermissionCallback(AlbumOfflineActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object a) {
        Boolean granted = (Boolean) a;
        Checks.checkNotNull(granted);
        if (granted) {
            Log.d("AlbumActivity", "initPermission: 同意了");
            AlbumOfflineActivity target = this.activity;
            Objects.requireNonNull(target);
            Intent intent;
            int requestCode;
            // The settings page needs both conditions: API level 30 or higher and no all-files
            // access yet. API 33 with access opens the picker with code 101, and API 33 without it
            // opens settings with code 102.
            if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                StringBuilder sb = new StringBuilder();
                sb.append("package:");
                sb.append(target.getPackageName());
                // The package: URI points the settings screen at this app's own entry.
                intent.setData(Uri.parse(sb.toString()));
                requestCode = 102;
            } else {
                intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                requestCode = 101;
            }
            // Started on the activity, so the result returns there with the request code chosen
            // above.
            target.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.show("你此次拒绝了权限");
        }
        return Unit.INSTANCE;
    }
}
