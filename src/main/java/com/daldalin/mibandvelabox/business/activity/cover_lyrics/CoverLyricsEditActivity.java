/*
 * Edits the cover image and lyrics kept for one song, whose name comes from the extra_music_folder
 * intent extra. initViews builds folderPath under external storage, then requests storage
 * permission with mode 2 so PermissionResultHandler can load any saved cover and lyrics into
 * coverView and lyricsEdit. Choosing a cover runs through onActivityResult. The picker result
 * (101) starts a UCrop crop into folderPath, and the crop result (69) is shown in coverView.
 * Request 102 reopens the picker after the all-files access screen. PermissionResultHandler reads
 * and writes this activity's public fields directly.
 */
package com.daldalin.mibandvelabox.business.activity.cover_lyrics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ActionClickListener;
import app.click.ActivityClickDispatcher;
import app.click.ActivityClickListener;
import app.click.PixelArtResultListener;

import com.daldalin.mibandvelabox.R;
import com.yalantis.ucrop.UCrop;

import base.BaseActivity;

import com.daldalin.mibandvelabox.utils.ToastUtils;

import java.io.File;

import com.daldalin.mibandvelabox.utils.LogUtil;

import app.permission.PermissionBuilder;

import request.PermissionRequest;

public final class CoverLyricsEditActivity extends BaseActivity {

    public ImageView coverView;

    /**
     * Only 2, 3 and 5 produce a crop in onActivityResult; any other value drops the picked image.
     */
    public int cropMode = 2;

    public TextView musicNameView;

    public EditText lyricsEdit;

    public TextView emptyView;

    public TextView sureView;

    public String folderPath = "";

    public String musicName = "歌曲名称";

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleText() {
        return this.getString(R.string.cover_lyrics_edit);
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_cover_lyrics_edit, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent or any result code other than -1 (Activity.RESULT_OK) ends handling, so a
        // cancelled picker or crop changes nothing, except two: the crop screen reports an error
        // with result code 96 (UCrop.RESULT_ERROR) under request 69, handled as 96 below, and the
        // all-files access screen (102) comes back with no data and a cancelled result.
        if (resultCode == UCrop.RESULT_ERROR) {
            requestCode = 96;
        }
        if (data != null || requestCode == 102) {
            if (resultCode != RESULT_OK && requestCode != 96 && requestCode != 102) {
                return;
            }
            switch (requestCode) {
                case 69:
                    // 69 is the request code UCrop uses when started from an activity, so this
                    // branch receives the finished crop.
                    Uri output = UCrop.getOutput(data);
                    ImageView cover = this.coverView;
                    if (cover != null) {
                        cover.setImageURI(output);
                    }
                    break;
                case 96:
                    Throwable throwable = UCrop.getError(data);
                    ToastUtils.show(String.valueOf(throwable != null ? throwable.getMessage() : null));
                    break;
                case 101:
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The crop is written into folderPath under a name made from
                        // the song name and .jpg.
                        String fileName = this.musicName + ".jpg";
                        Uri destination = Uri.fromFile(new File(this.folderPath, fileName));
                        UCrop crop;
                        switch (this.cropMode) {
                            case 2:
                                // Each mode pairs an aspect ratio with a maximum size of that same
                                // ratio: 336/480 = 0.7 = 7/10, 432/514 = 216/257, and 466 square
                                // for 1:1.
                                crop = UCrop.of(uri, destination).withAspectRatio(7.0F, 10.0F).withMaxResultSize(336, 480);
                                break;
                            case 3:
                                crop = UCrop.of(uri, destination).withAspectRatio(216.0F, 257.0F).withMaxResultSize(432, 514);
                                break;
                            case 5:
                                crop = UCrop.of(uri, destination).withAspectRatio(1.0F, 1.0F).withMaxResultSize(466, 466);
                                break;
                            default:
                                // An unknown cropMode returns here without starting UCrop, so the
                                // picked image is discarded.
                                return;
                        }
                        crop.start(this);
                    }
                    break;
                case 102:
                    // Reached after returning from the all-files access settings screen that mode
                    // 0 opens; it continues to the same image picker, whose result comes back as
                    // 101.
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    this.startActivityForResult(intent, 101);
                    break;
                default:
                    LogUtil.debug("doNothing");
                    break;
            }
        }
    }

    @SuppressLint({"CheckResult"})
    public final void requestStoragePermission(int mode) {
        // Both external storage permissions are requested together. The granted flag goes to a
        // PermissionResultHandler built with the given mode, which picks the action to run.
        PermissionBuilder builder = new PermissionBuilder(this);
        builder.setLogging(true);
        PermissionRequest permissionRequest = builder.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        PermissionResultHandler handler = new PermissionResultHandler(mode, this);
        permissionRequest.subscribe(new PixelArtResultListener(handler, 4));
    }

    @Override
    public void initViews() {
        Intent intent = this.getIntent();
        String extra = intent != null ? intent.getStringExtra("extra_music_folder") : null;
        // A missing intent or extra falls back to the default song name, so musicName is never
        // null.
        this.musicName = extra == null ? "歌曲名称" : extra;

        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
        // The base path htdocs/velabox_cover_lyrics under external storage, the separator and the
        // song name are joined to form folderPath. That path serves as the crop destination
        // folder and as the place saved files are loaded from.
        this.folderPath = new StringBuilder().append(absolutePath).append(separator).append("htdocs").append(separator)
                .append("velabox_cover_lyrics").append(separator).append(this.musicName).toString();
        this.musicNameView = (TextView) this.findViewById(R.id.tvMusicName);
        this.coverView = (ImageView) this.findViewById(R.id.ivCover);
        this.lyricsEdit = (EditText) this.findViewById(R.id.etLyrics);
        this.emptyView = (TextView) this.findViewById(R.id.tvEmpty);
        this.sureView = (TextView) this.findViewById(R.id.tvSure);
        TextView nameView = this.musicNameView;
        if (nameView != null) {
            nameView.setText(this.musicName);
        }

        // Mode 2 is requested only after the views are found, because the handler writes into
        // coverView and lyricsEdit.
        this.requestStoragePermission(2);
        ImageView cover = this.coverView;
        if (cover != null) {
            cover.setOnClickListener(new ActivityClickDispatcher(this, 7));
        }

        TextView empty = this.emptyView;
        if (empty != null) {
            empty.setOnClickListener(new ActionClickListener(this, 10));
        }

        TextView sure = this.sureView;
        if (sure != null) {
            sure.setOnClickListener(new ActivityClickListener(this, 8));
        }
    }
}
