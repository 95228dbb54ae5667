/*
 * Receives the outcome of the storage permission request that EditModeClickListener starts for an
 * album editor. A grant launches, for a result on the activity, either the system all-files-access
 * screen for this package or a GET_CONTENT image picker. A denial only shows a toast. The method
 * always returns the shared Unit instance.
 */
package app.listener2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivity;

import java.util.Objects;

import app.util.Checks;
import kotlin.Unit;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the image picker, or the all-files access settings, once storage permission is granted.
 */
public final class AlbumPermissionCallback extends Lambda implements Function1 {
    public final AlbumEditListActivity activity;

    public AlbumPermissionCallback(AlbumEditListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object a) {
        Boolean granted = (Boolean) a;
        Checks.checkNotNull(granted);
        if (granted) {
            Log.d("AlbumActivity", "initPermission: 同意了");
            AlbumEditListActivity target = this.activity;
            Objects.requireNonNull(target);
            Intent intent;
            int requestCode;
            // On API 30 and later the settings page opens first unless the app already manages
            // external storage. For example, API 33 without that access sends request code 102,
            // while API 29 always opens the picker with code 101.
            if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                StringBuilder sb = new StringBuilder();
                sb.append("package:");
                sb.append(target.getPackageName());
                // The data URI has the form package: followed by this app's package name, which
                // points the settings screen at this app.
                intent.setData(Uri.parse(sb.toString()));
                requestCode = 102;
            } else {
                intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                requestCode = 101;
            }
            // The call goes through the activity, so the result arrives there, carrying the
            // request code chosen above.
            target.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.show("你此次拒绝了权限");
        }
        return Unit.INSTANCE;
    }
}
