/*
 * Shows a square pixel grid that can be saved, and preloads it from the JSON stored under
 * "sp_key_pixel" when a drawing was saved before. The save view's click listener is attached last,
 * after any restore.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.view.View;
import android.widget.TextView;


import base.BaseActivity;
import app.click.ClickHandler;
import com.daldalin.mibandvelabox.utils.SpUtil;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentPixelArt;
import com.daldalin.mibandvelabox.core.widget.SquareGridView;
import com.google.gson.Gson;

public final class PixelArtActivity extends BaseActivity {
    public SquareGridView gridView;
    public TextView saveView;


    @Override
    public void initViews() {
        saveView = findViewById(R.id.tvSave);
        gridView = findViewById(R.id.squareGridView);

        // 加载SP存储的画板设置
        String pixelArtJson = SpUtil.getString("sp_key_pixel", "");
        if (pixelArtJson.length() > 0) {
            BandContentPixelArt pixelArt;
            pixelArt = new Gson().fromJson(pixelArtJson, BandContentPixelArt.class);
            if (pixelArt != null && pixelArt.getData() != null) {
                // Only a list of exactly 64 colours is handed to the grid, so a saved list of any
                // other length is ignored and the grid keeps its own starting state.
                if (!pixelArt.getData().isEmpty() && pixelArt.getData().size() == 64) {
                    if (gridView != null) {
                        gridView.setColors(pixelArt.getData());
                    }
                }
            }
        }

        if (saveView != null) {
            saveView.setOnClickListener(new ClickHandler(this, 2));
        }
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_pixel_art, null);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "像素画板";
    }
}
