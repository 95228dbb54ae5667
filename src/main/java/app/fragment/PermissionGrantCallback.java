/*
 * Receives the Boolean result of the storage-permission request made in
 * HomeFragment.requestPermissionAndOpen. When granted, it opens KsWebSettingActivity for the
 * chosen feature; when denied, it shows a toast. Before opening, it sends the user to the
 * all-files-access settings screen on API 30 and above if that access is missing. It opens the
 * activity only for certain stored device_type values.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.daldalin.mibandvelabox.business.activity.album.KsWebSettingActivity;

import java.util.Objects;

import kotlin.Unit;
import feature.KsWebFeatureMapper;
import kotlin.jvm.functions.Function1;
import app.util.Checks;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import com.daldalin.mibandvelabox.utils.SpUtil;

public final class PermissionGrantCallback extends Lambda implements Function1 {
    public final HomeFragment fragment;
    public final int feature;

    public PermissionGrantCallback(HomeFragment fragment, int feature) {
        super(1);
        this.fragment = fragment;
        this.feature = feature;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean grant = (Boolean) obj;
        // A null result fails this check, so only a definite true or false reaches the branch.
        Checks.checkNotNull(grant);
        if (grant) {
            Log.d("HomeFragment", "initPermission: 同意了");
            openKsWeb(fragment, feature);
        } else {
            ToastUtils.show("你此次拒绝了权限");
        }
        return Unit.INSTANCE;
    }

    private static void openKsWeb(Fragment fragment, int kswebFeatureEnum) {
        Objects.requireNonNull(fragment);
        // On API 30 and above without all-files access, this sends the user to settings and
        // returns without opening the feature, so the user must start it again after granting.
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            Activity activity = fragment.getActivity();
            // If the fragment has no activity, the URI becomes "package:null".
            intent.setData(Uri.parse("package:" + (activity != null ? activity.getPackageName() : null)));
            fragment.startActivity(intent);
            return;
        }
        int deviceType = SpUtil.getInt("device_type", -1);
        // Only device types 2, 3, 5 and 8 open the feature; -1 is the default when no device_type
        // is stored and leads to the connect-device toast.
        if (deviceType == 2 || deviceType == 3 || deviceType == 5 || deviceType == 8) {
            Context context = fragment.requireActivity();
            Checks.checkExpressionNotNull(context, "requireActivity(...)");
            Checks.checkNotNullParameter(kswebFeatureEnum, "kswebFeatureEnum");
            Intent intent = new Intent(context, KsWebSettingActivity.class);
            // The feature number is turned into a featureType by KsWebFeatureMapper and sent as the
            // "ksweb_feature_type" extra.
            int value = KsWebFeatureMapper.toValue(kswebFeatureEnum);
            Intent putExtra = intent.putExtra("ksweb_feature_type", value);
            context.startActivity(putExtra);
        } else if (deviceType == -1) {
            ToastUtils.show("请先连接设备");
        } else {
            ToastUtils.show("该功能当前仅支持小米手环9 Pro、红米手环5/6、小米手表S4");
        }
    }
}
