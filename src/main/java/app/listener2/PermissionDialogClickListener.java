/*
 * Acts on the confirm button of two single-choice dialogs, reading the chosen row from a
 * DeviceTypeSelection. Kind 0 sets the crop mode on an AlbumOfflineActivity, asks for storage read
 * and write permission and lets OfflinePermissionCallback open the picker, then closes the dialog.
 * Any other kind treats owner as a HomeFragment. It stores the chosen swipe mode in preferences,
 * closes the dialog, shows a tip and opens the system accessibility settings.
 */
package app.listener2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.album.AlbumOfflineActivity;

import app.click.QrCodeResultListener;
import app.fragment.HomeFragment;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import com.daldalin.mibandvelabox.utils.SpUtil;
import app.util.Checks;
import app.permission.PermissionBuilder;
import app.model.DeviceTypeSelection;
import request.PermissionRequest;

/**
 * Applies the chosen crop mode and requests storage access, or saves the chosen swipe mode
 * and opens the accessibility settings.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DeviceTypeSelection selection;
    public final Object owner;

    public PermissionDialogClickListener(DeviceTypeSelection selection, Object owner, int kind) {
        this.kind = kind;
        this.selection = selection;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The crop mode given to row 2.
        int mode = 5;
        switch (this.kind) {
            case 0: {
                DeviceTypeSelection selection = this.selection;
                AlbumOfflineActivity activity = (AlbumOfflineActivity) this.owner;
                Checks.checkParameter(selection, "$selectedIndex");
                Checks.checkParameter(activity, "this$0");
                // Row 0 gives crop mode 2, row 1 gives 3 and row 2 gives 5, the same as the other
                // editors; any other row keeps the current mode.
                switch (selection.selectedIndex) {
                    case 0:
                        activity.cropMode = 2;
                        break;
                    case 1:
                        activity.cropMode = 3;
                        break;
                    case 2:
                        activity.cropMode = mode;
                        break;
                }
                PermissionBuilder permissionBuilder = new PermissionBuilder(activity);
                permissionBuilder.setVerbose(true);
                PermissionRequest request = permissionBuilder.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                OfflinePermissionCallback callback = new OfflinePermissionCallback(activity);
                // OfflinePermissionCallback receives the grant as a Boolean and chooses between
                // the picker and the all-files settings.
                request.subscribe(new QrCodeResultListener(callback, 2));
                dialog.dismiss();
                return;
            }
            default: {
                DeviceTypeSelection selection = this.selection;
                Fragment fragment = (HomeFragment) this.owner;
                Checks.checkParameter(selection, "$selectedIndex");
                Checks.checkParameter(fragment, "this$0");
                // Row 0 stores 0 and row 1 stores 1 under sp_key_swipe_mode. Any other row writes
                // nothing, so the earlier setting stays.
                switch (selection.selectedIndex) {
                    case 0:
                        SpUtil.putInt("sp_key_swipe_mode", 0);
                        break;
                    case 1:
                        SpUtil.putInt("sp_key_swipe_mode", 1);
                        break;
                }
                dialog.dismiss();
                // The tip is posted before the settings screen starts, so the user can still see
                // it there.
                ToastUtils.show(fragment.getString(R.string.accessibility_tip));
                Intent intent;
                // API 24 and later use the ACCESSIBILITY_SETTINGS action; older versions fall back
                // to a VIEW intent on the bare URI accessibility.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                } else {
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("accessibility"));
                }
                // Started through the fragment, which must be attached to an activity at this
                // point.
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
