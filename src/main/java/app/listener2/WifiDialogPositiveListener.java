/*
 * OK of the KSWEB screen's album chooser. Device types 3, 5 and 8 reach the phone over Wi-Fi, so
 * the IP typed in the screen must be a valid address; it is saved under sp_key_wifi_ip. Type 2 needs
 * no IP. Then row 0 opens the online album folders and row 1 the offline album, and the chooser
 * and the KSWEB screen close, as the cover/lyrics and GIF paths of ActivityClickDispatcher do.
 */
package app.listener2;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.daldalin.mibandvelabox.business.activity.album.AlbumFolderActivity;
import com.daldalin.mibandvelabox.business.activity.album.AlbumOfflineActivity;
import com.daldalin.mibandvelabox.business.activity.album.KsWebSettingActivity;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import app.model.DeviceTypeSelection;
import app.util.Patterns;

public final class WifiDialogPositiveListener implements DialogInterface.OnClickListener {
    public final KsWebSettingActivity activity;
    public final DeviceTypeSelection selection;

    public WifiDialogPositiveListener(KsWebSettingActivity activity, DeviceTypeSelection selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int deviceType = activity.deviceType;
        if (deviceType == 3 || deviceType == 5 || deviceType == 8) {
            EditText editText = activity.wifiIpInput;
            String ip = editText != null ? editText.getText().toString().trim() : "";
            if (ip.length() == 0 || !Patterns.IP_ADDRESS_PATTERN.matcher(ip).matches()) {
                ToastUtils.show("请检查IP地址是否正确");
                return;
            }
            SpUtil.put("sp_key_wifi_ip", ip);
        } else if (deviceType != 2) {
            return;
        }
        Class<?> target = selection.selectedIndex == 1 ? AlbumOfflineActivity.class : AlbumFolderActivity.class;
        activity.startActivity(new Intent(activity, target));
        dialog.dismiss();
        activity.finish();
    }
}
