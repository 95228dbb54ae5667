/*
 * Shows the detail page for one store entry passed in as a JSON string extra. initView binds every
 * view, parses the extra into an AppStoreResponse kept in appInfo, fills the text fields and
 * switches titles between app and watch-face wording. It then builds a newline-separated list of
 * supported devices and loads a horizontal screenshot gallery. Taps on a gallery item, the video
 * row and the get button are handed to separate handler objects built with this activity. openUrl
 * opens a link in an external viewer, but only when some activity can handle it.
 */
package com.daldalin.mibandvelabox.business.activity.appstore;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppGalleryAdapter;
import app.click.ClickHandler;
import app.listener.ClickDispatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.api.AppStoreResponse;

import base.BaseActivity;

import tab.TabConfigurator;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;

public final class AppDetailActivity extends BaseActivity {
    public ImageView appIconView;
    public TextView topTitleView;
    public TextView appNameView;
    public TextView appTypeView;
    public TextView appVersionView;
    public TextView appDetailView;
    public RecyclerView galleryRecycler;
    public TextView getButton;
    public TextView appIntroView;
    public TextView introTypeView;
    public LinearLayout phoneSupportLayout;
    public TextView supportDevicesView;
    public LinearLayout webVideoLayout;

    /**
     * Set only once initView has parsed the extra, so it stays null when the extra is missing or
     * empty.
     */
    public AppStoreResponse appInfo;
    public AppGalleryAdapter galleryAdapter;

    public static final int DEFAULT_VALUE = 0;

    public AlertDialog dialog;

    @Override
    public boolean showBackButton() {
        return true;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_app_detail, null);
    }

    @Override
    public void initView() {
        appIconView = findViewById(R.id.ivApp);
        topTitleView = findViewById(R.id.tvTopTitle);
        appNameView = findViewById(R.id.tvAppName);
        appTypeView = findViewById(R.id.tvAppType);
        appVersionView = findViewById(R.id.tvAppVersion);
        appDetailView = findViewById(R.id.tvAppDetail);
        galleryRecycler = findViewById(R.id.recyclerAppPics);
        getButton = findViewById(R.id.tvAppGet);
        appIntroView = findViewById(R.id.tvAppIntro);
        introTypeView = findViewById(R.id.tvIntroType);
        phoneSupportLayout = findViewById(R.id.llSupportPhone);
        supportDevicesView = findViewById(R.id.tvSupportDevices);
        webVideoLayout = findViewById(R.id.llWebVideo);

        // A null intent and a missing extra both end up as an empty string. The length check below
        // therefore covers every case, leaving the layout's default content on screen and appInfo
        // null.
        Intent intent = getIntent();
        String appJson = "";
        if (intent != null) {
            appJson = intent.getStringExtra("extra_app_info");
            if (appJson == null) {
                appJson = "";
            }
        }
        if (appJson.length() == 0) {
            return;
        }

        appInfo = new Gson().fromJson(appJson, AppStoreResponse.class);
        String appIconUrl = appInfo.getAppIconUrl();
        Glide.with(this).load(appIconUrl).into(appIconView);

        // Each view is null-checked because findViewById returns null when the id is absent from
        // the inflated layout.
        if (appNameView != null) {
            appNameView.setText(appInfo.getAppName());
        }

        if (appTypeView != null) {
            appTypeView.setText(appInfo.getAppType());
        }

        if (appVersionView != null) {
            appVersionView.setText(appInfo.getAppVersion());
        }

        if (appIntroView != null) {
            appIntroView.setText(appInfo.getAppIntro());
        }

        if (appDetailView != null) {
            appDetailView.setText(appInfo.getAppDetail());
        }

        // 0 marks an app, anything else a watch face
        if (introTypeView != null) {
            introTypeView.setText(appInfo.getAppOrFace() == 0 ? "应用简介" : "表盘简介");
        }

        if (topTitleView != null) {
            topTitleView.setText(appInfo.getAppOrFace() == 0 ? "应用详情" : "表盘详情");
        }

        if (phoneSupportLayout != null) {
            // GONE rather than INVISIBLE, so the row takes no space when there is no phone client.
            phoneSupportLayout.setVisibility(appInfo.isHasPhoneClient() ? View.VISIBLE : View.GONE);
        }

        // One device name per line, no trailing newline
        StringBuilder devicesBuilder = new StringBuilder();
        // index tracks the position so that no newline follows the last entry; two codes give two
        // names joined by a single newline.
        int index = DEFAULT_VALUE;
        // The for-each throws if getSupportDevices() returns null, so the list must be non-null,
        // even if empty.
        for (int deviceType : appInfo.getSupportDevices()) {
            String deviceName = "";
            // Codes outside 0–8 leave deviceName empty, yet they still produce a blank line in the
            // output.
            switch (deviceType) {
                case 0:
                    deviceName = "小米手环8 Pro";
                    break;
                case 1:
                    deviceName = "小米手环9";
                    break;
                case 2:
                    deviceName = "小米手环9 Pro";
                    break;
                case 3:
                    deviceName = "红米手表5";
                    break;
                case 4:
                    deviceName = "小米手表S3";
                    break;
                case 5:
                    deviceName = "小米手表S4";
                    break;
                case 6:
                    deviceName = "小米手环10";
                    break;
                case 7:
                    deviceName = "小米手环10 Pro";
                    break;
                case 8:
                    deviceName = "红米手表6";
                    break;
            }
            devicesBuilder.append(deviceName);
            if (index != appInfo.getSupportDevices().size() - 1) {
                devicesBuilder.append("\n");
            }
            index++;
        }
        if (supportDevicesView != null) {
            supportDevicesView.setText(devicesBuilder.toString());
        }

        // The adapter is held in a field as well as attached, so the list and item listener are
        // set on it even when the recycler is missing from the layout.
        AppGalleryAdapter appGalleryAdapter = new AppGalleryAdapter(0);
        this.galleryAdapter = appGalleryAdapter;
        if (galleryRecycler != null) {
            galleryRecycler.setAdapter(appGalleryAdapter);
        }
        if (galleryRecycler != null) {
            // Horizontal with reverseLayout false, so screenshots run left to right in list order.
            galleryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        galleryAdapter.setList(appInfo.getAppGallery());
        galleryAdapter.onItemClickListener = new TabConfigurator(this, 4);

        if (webVideoLayout != null) {
            webVideoLayout.setOnClickListener(new ClickDispatcher(this, 6));
        }

        if (getButton != null) {
            getButton.setOnClickListener(new ClickHandler(this, 8));
        }
    }

    /**
     * Builds an ACTION_VIEW intent for url, started in a new task. CATEGORY_BROWSABLE limits
     * candidates to activities that accept browsable links. resolveActivity guards startActivity,
     * so when nothing can open the link the call does nothing instead of throwing
     * ActivityNotFoundException.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
