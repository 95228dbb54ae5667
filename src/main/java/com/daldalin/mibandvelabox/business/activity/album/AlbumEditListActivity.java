/*
 * Shows and extends the images of one album folder under htdocs on external storage. initViews
 * reads the folder name from the launching intent, builds folderPath, fills the grid adapter from
 * GifStorage.listFiles and wires the long-click, back and add controls. Adding an image is a chain
 * through onActivityResult. Request 102 opens an image picker, whose result (101) starts a UCrop
 * crop into folderPath shaped by cropMode. The crop's result (69) then appends the saved file path
 * to the adapter.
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
import app.click.ActivityClickDispatcher;
import app.click.ClickHandler;
import app.listener2.GifStorage;
import app.listener2.GridItemLongClickListener;

import base.BaseActivity;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import app.util.Checks;

import com.daldalin.mibandvelabox.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AlbumEditListActivity extends BaseActivity {
    public WeekGridAdapter adapter;
    public LinearLayout backButton;

    /**
     * Both folderName and folderPath stay empty strings, not null, until initViews sets them.
     */
    public String folderName = "";
    public String folderPath = "";
    public ImageView addButton;
    public GridView albumGrid;
    public TextView titleView;
    /**
     * Selects the crop shape. 2 gives 7:10 capped at 336x480, 3 gives 216:257 capped at 432x514,
     * and 5 gives 1:1 capped at 466x466. Any other value ends the flow without cropping.
     */
    public int cropMode = 2;

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_album_edit_list, null);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String stringExtra = intent != null ? intent.getStringExtra("extra_album_folder_name") : null;
        // A missing extra is treated like an empty name, so the toast-and-finish branch covers
        // both cases.
        if (stringExtra == null) {
            stringExtra = "";
        }
        folderName = stringExtra;
        // finish() only asks the activity to close, so the method returns at once rather than
        // go on with an empty folderName.
        if (stringExtra.length() == 0) {
            ToastUtils.show("文件夹不存在，请检查！");
            finish();
            return;
        }
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
        // Example: with the name cats and storage root /storage/emulated/0, this gives
        // /storage/emulated/0/htdocs/cats, the directory that cropped images are written to.
        folderPath = absolutePath + separator + "htdocs" + separator + folderName;
        backButton = (LinearLayout) findViewById(R.id.llGoBack);
        addButton = (ImageView) findViewById(R.id.ivAdd);
        titleView = (TextView) findViewById(R.id.tvTopTitle);
        albumGrid = (GridView) findViewById(R.id.gvAlbum);
        TextView textView = titleView;
        if (textView != null) {
            textView.setText(folderName);
        }
        // Starts with an empty list. Files are appended through the adapter's items field followed
        // by notifyDataSetChanged, the same pattern used when a crop finishes.
        adapter = new WeekGridAdapter(this, R.layout.item_album_grid, new ArrayList(), 0);
        GridView gridView = albumGrid;
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }

        WeekGridAdapter albumGridAdapter = adapter;
        if (albumGridAdapter == null) {
            Checks.throwUninitialized("albumGridAdapter");
            throw null;
        }
        // The lookup uses the bare folder name, not folderPath.
        List<String> list = GifStorage.listFiles(folderName);
        albumGridAdapter.items.addAll(list);
        albumGridAdapter.notifyDataSetChanged();

        GridView gridView2 = albumGrid;
        if (gridView2 != null) {
            gridView2.setOnItemLongClickListener(new GridItemLongClickListener(this, 0));
        }
        LinearLayout linearLayout = backButton;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new ClickHandler(this, 5));
        }
        ImageView imageView = addButton;
        if (imageView != null) {
            imageView.setOnClickListener(new ActivityClickDispatcher(this, 4));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK, so cancelled picks and crops, and results without an intent, are
        // ignored, except two: the crop screen reports an error with result code 96
        // (UCrop.RESULT_ERROR) under request 69, handled as 96 below, and the all-files access
        // screen (102) comes back with no intent and a cancelled result.
        if (resultCode == UCrop.RESULT_ERROR) {
            requestCode = 96;
        }
        if (requestCode == 102 || intent != null && (resultCode == RESULT_OK || requestCode == 96)) {
            // 69: 裁剪完成，96: 裁剪出错，101: 已选图片，102: 去选图片
            if (requestCode == 69) {
                // UCrop.getOutput returns the destination Uri given to UCrop.of below. The path is
                // therefore the new file under folderPath.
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
                    // The picked image comes back to this method under request code 101.
                    startActivityForResult(intent2, 101);
                } else if (intent.getData() != null) {
                    Uri data = intent.getData();
                    // The file name is the current time in milliseconds plus .jpg, for example
                    // 1234567890123.jpg. Successive adds get distinct names unless two fall in the
                    // same millisecond.
                    StringBuilder append = new StringBuilder().append(System.currentTimeMillis()).append((Object) ".jpg");
                    UCrop uCrop = null;
                    Uri fromFile = Uri.fromFile(new File(folderPath, append.toString()));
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
                    // Opens the crop screen. Its successful result returns here under request code
                    // 69.
                    uCrop.start(this);
                }
            } else {
                Throwable error = UCrop.getError(intent);
                // String.valueOf turns a missing error or message into the text null rather than
                // failing.
                ToastUtils.show(String.valueOf(error != null ? error.getMessage() : null));
            }
        }
    }
}
