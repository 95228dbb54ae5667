/*
 * Checks whether the KSWEB server app is installed and whether its index.php and lighttpd.conf on
 * external storage pass a fixed comparison. Based on that, it shows one next step: install,
 * inject, or go to the album. The constructor builds both file paths before initViews runs.
 * initViews reads the launch extra and saved device type, prepares the album-choice dialog and the
 * saved Wi-Fi IP, sets each section's visibility from the installed flag and the two comparisons,
 * and wires the three buttons to shared click-listener classes.
 */
package com.daldalin.mibandvelabox.business.activity.album;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daldalin.mibandvelabox.R;

import app.click.ActivityClickDispatcher;
import app.click.ClickHandler;
import app.listener.ClickDispatcher;
import app.listener2.ChoiceClickListener;
import app.listener2.WifiDialogPositiveListener;

import base.BaseActivity;

import java.io.File;

import com.daldalin.mibandvelabox.utils.SpUtil;

import app.model.DeviceTypeSelection;
import app.util.Checks;

public final class KsWebSettingActivity extends BaseActivity {
    public AlertDialog albumSelectDialog;
    /**
     * Stays -1 until initViews reads device_type, which also defaults to -1 when nothing is saved.
     * The values 3, 5 and 8 turn on the Wi-Fi section.
     */
    public int deviceType = -1;
    /**
     * Read from the ksweb_feature_type extra, and 0 when the extra is absent. Nothing in this
     * class branches on it.
     */
    public int featureType = 0;
    public LinearLayout installLayout;
    public LinearLayout injectLayout;
    public RelativeLayout injectButton;
    public RelativeLayout jumpDownloadButton;
    public LinearLayout toAlbumLayout;
    public RelativeLayout toAlbumButton;
    /**
     * Set in the constructor, so both paths exist before initViews compares them.
     */
    public String indexPhpPath;
    public String lighttpdConfPath;
    public LinearLayout wifiNeedLayout;
    public EditText wifiIpInput;

    @Override
    public String getTitleText() {
        String string = getString(R.string.ksweb_setting);
        return string;
    }

    @Override
    public boolean showTitleBar() {
        return true;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_ks_web_setting, null);
    }

    @Override
    public void initViews() {
        int installed;

        Intent intent = getIntent();
        featureType = intent != null ? intent.getIntExtra("ksweb_feature_type", 0) : 0;
        deviceType = SpUtil.getInt("device_type", -1);
        installLayout = (LinearLayout) findViewById(R.id.llKswebInstall);
        injectLayout = (LinearLayout) findViewById(R.id.llKswebInject);
        toAlbumLayout = (LinearLayout) findViewById(R.id.llToAlbum);
        jumpDownloadButton = (RelativeLayout) findViewById(R.id.rlJump2Download);
        injectButton = (RelativeLayout) findViewById(R.id.rlInject);
        toAlbumButton = (RelativeLayout) findViewById(R.id.rlToAlbum);
        wifiNeedLayout = (LinearLayout) findViewById(R.id.llWifiNeed);
        wifiIpInput = (EditText) findViewById(R.id.etWifiIp);
        String[] strArr = {"在线相册", "离线相册"};
        // ChoiceClickListener and WifiDialogPositiveListener receive this same selection object.
        // The dialog's initially checked item is its selectedIndex.
        DeviceTypeSelection deviceTypeSelection = new DeviceTypeSelection();
        AlertDialog.Builder builder = new AlertDialog.Builder(KsWebSettingActivity.this);
        builder.setTitle("请选择打开").setSingleChoiceItems(strArr, deviceTypeSelection.selectedIndex, new ChoiceClickListener(deviceTypeSelection)).setPositiveButton("确定", new WifiDialogPositiveListener(this, deviceTypeSelection));
        // Stored here and shown by the to-album button (ActivityClickDispatcher case 6).
        albumSelectDialog = builder.create();
        EditText editText = wifiIpInput;
        if (editText != null) {
            // Prefills the last saved Wi-Fi IP, or an empty string when none is stored.
            editText.setText(SpUtil.getString("sp_key_wifi_ip", ""));
        }
        // 检查 KSWEB 是否已安装
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
            // next line means KSWEB is installed. installed is always left as 1 or 0.
            getPackageManager().getPackageInfo("ru.kslabs.ksweb", 0);
            installed = 1;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        LinearLayout linearLayout = installLayout;
        if (linearLayout != null) {
            // The install section shows only while KSWEB is
            // missing.
            linearLayout.setVisibility(installed != 0 ? View.GONE : View.VISIBLE);
        }

        // 与预期摘要比对 (the digests the inject stored, these constants before any inject)
        boolean indexMatches = Checks.getFileMD5(indexPhpPath).equals(SpUtil.getString("sp_key_index_php_md5", "5484284f6039a3ac35f9853e5088bc0f"));
        boolean confMatches = Checks.getFileMD5(lighttpdConfPath).equals(SpUtil.getString("sp_key_lighttpd_conf_md5", "2bca071dd533370ce59a957042420204"));
        LinearLayout linearLayout2 = injectLayout;
        if (linearLayout2 != null) {
            LinearLayout linearLayout3 = installLayout;
            // Visible only when the install section is hidden and either the app is missing or a
            // comparison failed, which together means installed with a mismatch. Example:
            // installed, index.php matches, lighttpd.conf doesn't. Then install is GONE, inject is
            // VISIBLE and album is GONE.
            linearLayout2.setVisibility((!(linearLayout3 != null && linearLayout3.getVisibility() == View.VISIBLE)) && (installed == 0 || !indexMatches || !confMatches) ? View.VISIBLE : View.GONE);
        }
        LinearLayout linearLayout4 = toAlbumLayout;
        if (linearLayout4 != null) {
            // The album section is the remaining case: installed and both comparisons passing.
            linearLayout4.setVisibility((installed != 0 && indexMatches && confMatches) ? View.VISIBLE : View.GONE);
        }
        LinearLayout linearLayout5 = toAlbumLayout;
        // Reads the visibility just set instead of repeating the condition. The Wi-Fi section is
        // only ever made visible here, so for other device types it keeps the visibility set in
        // the layout.
        if (linearLayout5 != null && linearLayout5.getVisibility() == View.VISIBLE) {
            int type = KsWebSettingActivity.this.deviceType;
            if (type == 3 || type == 5 || type == 8) {
                LinearLayout linearLayout6 = wifiNeedLayout;
                if (linearLayout6 != null) {
                    linearLayout6.setVisibility(View.VISIBLE);
                }
            }
        }
        RelativeLayout relativeLayout = jumpDownloadButton;
        if (relativeLayout != null) {
            // Each button gets a shared listener class built with this activity and a case number.
            // The action behind each one is decided in that class.
            relativeLayout.setOnClickListener(new ClickDispatcher(this, 5));
        }
        RelativeLayout relativeLayout2 = injectButton;
        if (relativeLayout2 != null) {
            relativeLayout2.setOnClickListener(new ClickHandler(this, 7));
        }
        RelativeLayout relativeLayout3 = toAlbumButton;
        if (relativeLayout3 != null) {
            relativeLayout3.setOnClickListener(new ActivityClickDispatcher(this, 6));
        }
    }

    /**
     * Runs before initViews. Example with storage root /storage/emulated/0: the paths are
     * /storage/emulated/0/htdocs/index.php and
     * /storage/emulated/0/ksweb/conf/lighttpd/lighttpd.conf.
     */
    public KsWebSettingActivity() {
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
        indexPhpPath = absolutePath + separator + "htdocs" + separator + "index.php";
        lighttpdConfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + separator + "ksweb/conf/lighttpd" + separator + "lighttpd.conf";
    }
}
