/*
 * Lists the song folders found under htdocs/velabox_cover_lyrics in external storage, using an
 * AppGalleryAdapter built with 1 in a vertical RecyclerView. initViews also prepares a
 * non-cancelable dialog from dialog_cover_lyrics_folder_add. It wires the add button, item clicks
 * and item actions to handlers that receive this activity. A top tip is shown only for device type
 * 2. onDestroy dismisses the dialog if it is still on screen.
 */
package com.daldalin.mibandvelabox.business.activity.cover_lyrics;

import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppGalleryAdapter;

import app.click.ClickDispatchListener;

import app.listener.ClickDispatcher;

import app.ui.ItemActionListener;

import com.daldalin.mibandvelabox.R;

import base.BaseActivity;

import java.io.File;

import com.daldalin.mibandvelabox.utils.SpUtil;

import app.util.Checks;

import app.dialog.CustomDialog;

import app.click.ActionClickListener;

public final class CoverLyricsFolderActivity extends BaseActivity {

    public RecyclerView folderList;

    public ImageView addButton;

    public CustomDialog addFolderDialog;

    public AppGalleryAdapter folderAdapter;

    public TextView tipView;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_cover_lyrics_folder, null);
    }

    @Override
    public void initViews() {
        this.folderList = (RecyclerView) this.findViewById(R.id.recyclerCoverLyrics);
        TextView tvTitle = (TextView) this.findViewById(R.id.tvTopTitle);
        this.tipView = (TextView) this.findViewById(R.id.tvTopTip);
        this.addButton = (ImageView) this.findViewById(R.id.ivAdd);
        LinearLayout ll = (LinearLayout) this.findViewById(R.id.llGoBack);
        if (ll != null) {
            ll.setOnClickListener(new ActionClickListener(this, 11));
        }

        // device_type defaults to -1 when unset, so only a stored 2 shows the tip.
        if (SpUtil.getInt("device_type", -1) == 2) {
            TextView tip = this.tipView;
            if (tip != null) {
                tip.setVisibility(View.VISIBLE);
            }

            (new Handler()).postDelayed(() -> {
                TextView shownTip = this.tipView;
                if (shownTip != null) {
                    shownTip.setVisibility(View.GONE);
                }
            }, 1500L);
        } else {
            TextView tip = this.tipView;
            if (tip != null) {
                tip.setVisibility(View.GONE);
            }
        }

        AppGalleryAdapter adapter = this.folderAdapter = new AppGalleryAdapter(1);
        RecyclerView list = this.folderList;
        if (list != null) {
            list.setAdapter(adapter);
        }

        list = this.folderList;
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // The folder list is read once, here, while the activity sets up its views.
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "htdocs" + File.separator + "velabox_cover_lyrics";
        this.folderAdapter.setList(Checks.listFolders(folderPath));
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.themeResId = R.style.Dialog;
        // Gravity 17 is CENTER and height -2 is WRAP_CONTENT; the width comes from the
        // dialog_width dimension.
        builder.gravity = 17;
        builder.height = -2;
        builder.setWidthRes(R.dimen.dialog_width);
        builder.cancelable = false;
        builder.setLayout(R.layout.dialog_cover_lyrics_folder_add);
        this.addFolderDialog = builder.build();
        ImageView add = this.addButton;
        if (add != null) {
            add.setOnClickListener(new ClickDispatcher(this, 8));
        }

        // Folder taps and item actions go to separate handlers, built with this activity and the
        // numbers 4 and 5.
        this.folderAdapter.itemClickListener = new ClickDispatchListener(this, 4);
        this.folderAdapter.itemActionListener = new ItemActionListener(this, 5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialog dialog = this.addFolderDialog;
        // Only a dialog still showing is dismissed, since a window left open when its activity is
        // destroyed leaks. The field is then cleared so the activity keeps no reference to it.
        boolean showing = dialog != null && dialog.isShowing();

        if (showing) {
            Dialog current = this.addFolderDialog;
            if (current != null) {
                current.dismiss();
            }
            this.addFolderDialog = null;
        }
    }

}
