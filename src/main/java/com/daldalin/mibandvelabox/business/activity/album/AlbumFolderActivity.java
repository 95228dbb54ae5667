/*
 * Lists the album folders under htdocs on external storage and prepares the dialog for adding a
 * folder. initViews fills a ToolsAdapter from Checks.listFolders. It then gives shared click and
 * long-click listener classes this activity, so they can act on the list and on the
 * addFolderDialog field. onDestroy closes that dialog if it is still on screen.
 */
package com.daldalin.mibandvelabox.business.activity.album;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ToolsAdapter;
import app.click.ActionClickListener;
import app.click.ActivityClickListener;
import app.click.ClickDispatchListener;
import app.click.DispatchListener;

import com.daldalin.mibandvelabox.R;

import base.BaseActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.util.Checks;

import app.dialog.CustomDialog;

/**
 * 相册文件夹列表
 */
public final class AlbumFolderActivity extends BaseActivity {
    public ImageView addButton;
    public ToolsAdapter folderAdapter;
    public RecyclerView folderList;
    public CustomDialog addFolderDialog;

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_album_folder, null);
    }

    @Override
    public void initViews() {
        folderList = (RecyclerView) findViewById(R.id.recyclerAlbum);
        TextView titleView = (TextView) findViewById(R.id.tvTopTitle);
        addButton = (ImageView) findViewById(R.id.ivAdd);
        // The back button is a local variable. It is wired here and not referenced again.
        LinearLayout backButton = (LinearLayout) findViewById(R.id.llGoBack);
        if (backButton != null) {
            backButton.setOnClickListener(new ActionClickListener(this, 7));
        }
        folderAdapter = new ToolsAdapter(0);
        RecyclerView recyclerView = AlbumFolderActivity.this.folderList;
        if (recyclerView != null) {
            recyclerView.setAdapter(folderAdapter);
        }
        RecyclerView recyclerView2 = AlbumFolderActivity.this.folderList;
        if (recyclerView2 != null) {
            // Orientation 1 is vertical and the list is not reversed.
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // The result is handed to Checks.listFolders below as the directory whose folders fill the
        // list.
        String distPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "htdocs";
        ToolsAdapter adapter = folderAdapter;
        // A missing adapter is reported through Checks.throwUninitialized. throw null ends the
        // path either way, because throwing null raises a NullPointerException.
        if (adapter == null) {
            Checks.throwUninitialized("albumFolderAdapter");
            throw null;
        }
        List<String> folders = Checks.listFolders(distPath);
        // The app's own folders under htdocs are not albums.
        folders.removeAll(Arrays.asList("offline_folder", "velabox_cover_lyrics", "velabox_gif"));
        adapter.setData(folders);

        // Built once and kept in addFolderDialog. Nothing in this method shows it.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.themeResId = R.style.Dialog;
        // 17 is Gravity.CENTER and -2 is WRAP_CONTENT. After that, the builder also receives the
        // dialog_width dimension resource.
        builder.gravity = 17;
        builder.width = -2;
        builder.setWidthRes(R.dimen.dialog_width);
        builder.cancelable = false;
        builder.setContentView(R.layout.dialog_album_folder_add);
        addFolderDialog = builder.build();

        ImageView imageView = AlbumFolderActivity.this.addButton;
        if (imageView != null) {
            imageView.setOnClickListener(new ActivityClickListener(this, 7));
        }

        ToolsAdapter folderAdapter = this.folderAdapter;
        if (folderAdapter == null) {
            Checks.throwUninitialized("albumFolderAdapter");
            throw null;
        }
        // Set after setData, as plain fields on the adapter.
        folderAdapter.itemClickListener = new DispatchListener(this, 1);
        folderAdapter.itemLongClickListener = new ClickDispatchListener(this, 3);
    }

    @Override
    public void onDestroy() {
        // Dismissing a still-showing dialog before the activity is gone prevents a leaked window.
        // The field is cleared only in that case, so a dialog that was built but is hidden stays
        // referenced.
        boolean showing = false;
        super.onDestroy();
        CustomDialog addDialog = addFolderDialog;
        if (addDialog != null && addDialog.isShowing()) {
            showing = true;
        }
        if (showing) {
            CustomDialog addDialog2 = addFolderDialog;
            if (addDialog2 != null) {
                addDialog2.dismiss();
            }
            addFolderDialog = null;
        }
    }
}
