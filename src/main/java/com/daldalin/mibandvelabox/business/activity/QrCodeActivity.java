/*
 * Manages a list of QR code entries, where each row has a scan icon that fills that row's code
 * from the camera. The list is restored from "sp_key_qrcode" and a confirm footer is appended
 * below it. Tapping a row's scan icon records the row in selectedPosition and then asks for camera
 * permission. The scan result arrives in onActivityResult with request code 103, which writes the
 * decoded text into the remembered row and clears selectedPosition. That field is the only state
 * linking a tap to its later result, so only one scan can be pending at a time.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContentListAdapter;
import app.adapter.QrcodeBinder;
import base.BaseActivity;
import app.click.ActionClickListener;
import app.listener.ClickDispatcher;
import app.click.ClickHandler;
import app.click.OpenCaptureCallback;
import app.click.QrCodeResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.permission.PermissionBuilder;
import request.PermissionRequest;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentQrcode;
import com.google.gson.Gson;

public final class QrCodeActivity extends BaseActivity {
    public ImageView addButton;
    public LinearLayout goBackLayout;
    public RecyclerView qrcodeList;
    public QrcodeBinder qrcodeAdapter;
    public View bottomSureView;
    /**
     * -1 means no scan is pending. It is set on a scan-icon tap and reset after every result that
     * carries extras.
     */
    public int selectedPosition = -1; // 记录当前选择的实体位置

    @Override
    public void initViews() {
        goBackLayout = findViewById(R.id.llGoBack);
        addButton = findViewById(R.id.ivAdd);
        qrcodeList = findViewById(R.id.recyclerQrcode);

        // 创建二维码列表的适配器
        this.qrcodeAdapter = new QrcodeBinder();
        if (qrcodeList != null) {
            qrcodeList.setAdapter(qrcodeAdapter);
            qrcodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // Registers ivScan so that taps on it reach the onItemChildClickListener set below.
        qrcodeAdapter.addChildClickViewIds(R.id.ivScan);

        // 底部确认按钮
        bottomSureView = getLayoutInflater().inflate(R.layout.layout_sure_bottom, qrcodeList, false);
        ContentListAdapter.addFooterView(qrcodeAdapter, bottomSureView, 0, 0, 6, null);

        // 加载SP存储的二维码
        String qrcodeJson = SpUtil.getString("sp_key_qrcode", "");
        if (qrcodeJson.length() > 0) {
            BandContentQrcode qrcode = new Gson().fromJson(qrcodeJson, BandContentQrcode.class);
            // Saved entries replace the adapter's list only when there is at least one.
            if (qrcode != null && !qrcode.getData().isEmpty() && !qrcode.getData().isEmpty()) {
                qrcodeAdapter.setData(qrcode.getData());
            }
        }

        if (addButton != null) {
            addButton.setOnClickListener(new ClickDispatcher(this, 3));
        }

        bottomSureView.setOnClickListener(new ClickHandler(this, 3));

        qrcodeAdapter.onItemChildClickListener = new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Only the scan icon is handled; taps on other child views in the row do nothing
                // here.
                if (view.getId() == R.id.ivScan) {
                    // 记录点击的位置
                    selectedPosition = position;

                    // 请求相机权限
                    PermissionBuilder pb = new PermissionBuilder(QrCodeActivity.this);
                    pb.setDebug(true);
                    PermissionRequest pr = pb.permission("android.permission.CAMERA");
                    OpenCaptureCallback occ = new OpenCaptureCallback(QrCodeActivity.this);
                    pr.setCallback(new QrCodeResultListener(occ, 1));
                }

            }
        };

        // 返回上一界面
        if (goBackLayout != null) {
            goBackLayout.setOnClickListener(new ActionClickListener(this, 3));
        }
    }

    // Kept across a re-creation, such as a rotation, while the scanner is open.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedPosition", selectedPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedPosition = savedInstanceState.getInt("selectedPosition", -1);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or with no intent or no extras, return early and
        // leave selectedPosition as it was.
        if (requestCode != 103) return;
        if (data == null) return;
        Bundle extras = data.getExtras();
        if (extras == null) return;
        // result_type 1 carries the decoded text in result_string, and 2 means decoding failed.
        // Any other value only clears the pending position.
        if (extras.getInt("result_type") == 1) {
            String result = extras.getString("result_string");

            // 更新对应位置的二维码内容
            qrcodeAdapter.data.get(selectedPosition).setCode(result);
            // The whole list is refreshed because only the row's data object was changed in place.
            qrcodeAdapter.notifyDataSetChanged();
        } else if (extras.getInt("result_type") == 2) {
            // 解析二维码失败
            ToastUtils.showToast("解析二维码失败");
        }
        selectedPosition = -1;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_qr_code, null);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }
}
