/*
 * Shows the offline album, a fixed offline_folder under htdocs on external storage, and lets the
 * user add cropped images to it. initViews builds offlineFolderPath, fills the grid adapter from
 * GifStorage.listFiles and wires the long-click, back and add controls. onActivityResult then
 * walks the add chain. Request 102 opens an image picker, its result (101) starts a UCrop crop
 * into offlineFolderPath, and the crop's result (69) appends the new file path to the grid. The
 * adapter is the state all these steps share.
 */
package com.daldalin.mibandvelabox.business.activity.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.yalantis.ucrop.UCrop;

import app.adapter.WeekGridAdapter;
import app.click.ClickHandler;
import app.click.ActivityClickDispatcher;
import app.listener2.GifStorage;
import app.listener2.OfflineItemLongClickListener;

import base.BaseActivity;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import app.util.Checks;

import com.daldalin.mibandvelabox.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线相册
 */
public final class AlbumOfflineActivity extends BaseActivity {
    public WeekGridAdapter adapter;
    public LinearLayout backButton;

    /**
     * Holds an empty string until initViews builds the path.
     */
    public String offlineFolderPath = "";
    public ImageView addButton;
    public GridView albumGrid;
    /**
     * Chooses the crop shape. 2 gives 7:10 capped at 336x480, 3 gives 216:257 capped at 432x514,
     * and 5 gives 1:1 capped at 466x466. Other values stop without cropping.
     */
    public int cropMode = 2;

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_album_offline, null);
    }

    @Override
    public void initViews() {
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
        // Example: with storage root /storage/emulated/0, this gives
        // /storage/emulated/0/htdocs/offline_folder.
        offlineFolderPath = absolutePath + separator + "htdocs" + separator + "offline_folder";
        backButton = (LinearLayout) findViewById(R.id.llGoBack);
        addButton = (ImageView) findViewById(R.id.ivAdd);
        // The title view is looked up, but its text is left as the layout sets it.
        TextView textView = (TextView) findViewById(R.id.tvTopTitle);
        albumGrid = (GridView) findViewById(R.id.gvAlbum);
        // Starts empty. Items are added through the items field followed by notifyDataSetChanged.
        adapter = new WeekGridAdapter(AlbumOfflineActivity.this, R.layout.item_album_grid, new ArrayList(), 0);
        GridView gridView = albumGrid;
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }

        WeekGridAdapter albumGridAdapter = adapter;
        if (albumGridAdapter == null) {
            Checks.throwUninitialized("albumGridAdapter");
            throw null;
        }
        // The lookup uses the fixed name offline_folder, the same name that ends
        // offlineFolderPath.
        List<String> list = GifStorage.listFiles("offline_folder");
        albumGridAdapter.items.addAll(list);
        albumGridAdapter.notifyDataSetChanged();

        GridView gridView2 = albumGrid;
        if (gridView2 != null) {
            gridView2.setOnItemLongClickListener(new OfflineItemLongClickListener(this));
        }
        LinearLayout linearLayout = backButton;
        if (linearLayout != null) {
            // Each control gets a shared listener class built with this activity and a case
            // number. The action behind each one is decided in that class.
            linearLayout.setOnClickListener(new ActivityClickDispatcher(this, 5));
        }
        ImageView imageView = addButton;
        if (imageView != null) {
            imageView.setOnClickListener(new ClickHandler(this, 6));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK counts: a cancelled picker or crop, or a missing intent, changes nothing,
        // except two: the crop screen reports an error with result code 96 (UCrop.RESULT_ERROR)
        // under request 69, handled as 96 below, and the all-files access screen (102) comes back
        // with no intent and a cancelled result.
        if (resultCode == UCrop.RESULT_ERROR) {
            requestCode = 96;
        }
        if (requestCode == 102 || intent != null && (resultCode == RESULT_OK || requestCode == 96)) {
            // 69: 裁剪完成，96: 裁剪出错，101: 已选图片，102: 去选图片
            if (requestCode == 69) {
                // The output Uri is the destination passed to UCrop.of below, so its path points
                // into offlineFolderPath.
                Uri output = UCrop.getOutput(intent);
                if (output != null) {
                    String path = output.getPath();
                    if (path != null) {
                        WeekGridAdapter albumGridAdapter = adapter;
                        if (albumGridAdapter != null) {
                            albumGridAdapter.items.add(path);
                            albumGridAdapter.notifyDataSetChanged();
                        } else {
                            Checks.throwUninitialized("albumGridAdapter");
                            throw null;
                        }
                    }
                }
            } else if (requestCode != 96) {
                if (requestCode != 101) {
                    if (requestCode != 102) {
                        LogUtil.log("doNothing");
                        return;
                    }
                    Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                    intent2.setType("image/*");
                    // The chosen image returns to this method with request code 101.
                    startActivityForResult(intent2, 101);
                } else if (intent.getData() != null) {
                    Uri data = intent.getData();
                    // The name is the current time in milliseconds plus .jpg, for example
                    // 1234567890123.jpg, which keeps successive adds apart.
                    StringBuilder append = new StringBuilder().append(System.currentTimeMillis()).append((Object) ".jpg");
                    UCrop uCrop = null;
                    Uri fromFile = Uri.fromFile(new File(offlineFolderPath, append.toString()));
                    int mode = cropMode;
                    if (mode == 2) {
                        uCrop = UCrop.of(data, fromFile).withAspectRatio(7.0f, 10.0f).withMaxResultSize(336, 480);
                    } else if (mode != 3) {
                        if (mode == 5) {
                            uCrop = UCrop.of(data, fromFile).withAspectRatio(1.0f, 1.0f).withMaxResultSize(466, 466);
                        } else {
                            return;
                        }
                    } else {
                        uCrop = UCrop.of(data, fromFile).withAspectRatio(216.0f, 257.0f).withMaxResultSize(432, 514);
                    }
                    // Launches the crop screen. On success it returns here with request code 69.
                    uCrop.start(this);
                }
            } else {
                Throwable error = UCrop.getError(intent);
                // A null error or message is shown as the text null, because of String.valueOf.
                ToastUtils.show(String.valueOf(error != null ? error.getMessage() : null));
            }
        }
    }
}
