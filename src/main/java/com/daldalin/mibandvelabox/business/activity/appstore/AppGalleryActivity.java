/*
 * Full-screen pager over a list of image URLs passed as a JSON string extra, opened at a given
 * start page. initView reads the position and the JSON, then decodes the JSON into imageUrls. It
 * attaches a preview adapter whose item tap closes the activity, jumps to the start page and keeps
 * a "current/total" label updated while paging. No back button is shown.
 */
package com.daldalin.mibandvelabox.business.activity.appstore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.ImagePreviewAdapter;

import com.daldalin.mibandvelabox.R;

import base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.daldalin.mibandvelabox.utils.GsonHelper;

import app.listener.ClickDispatcher;


import types.GalleryUrlListType;

public final class AppGalleryActivity extends BaseActivity {
    public ViewPager2 galleryPager;
    public TextView indexText;
    public LinearLayout galleryLayout;

    /**
     * Starts empty so size() never meets null before parsing; it is replaced wholesale by the
     * decoded list.
     */
    public List<String> imageUrls = new ArrayList<>();
    public int currentPosition;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public boolean showBackButton() {
        return false;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_app_gallery, null);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing intent or extra both give position 0, the first image.
        currentPosition = intent != null ? intent.getIntExtra("extra_gallery_position", DEFAULT_VALUE) : DEFAULT_VALUE;
        Intent intent2 = getIntent();
        String imgJson = intent2 != null ? intent2.getStringExtra("extra_gallery_json") : null;
        if (imgJson == null) {
            imgJson = "";
        }
        // With no JSON the method returns before any view lookup, so the view fields stay null and
        // the pager has no adapter.
        if (imgJson.length() == 0) {
            return;
        }

        GsonHelper gson = new GsonHelper();
        Type type = new GalleryUrlListType().getType();
        List<String> list = gson.fromJson(imgJson, type);
        imageUrls = list;

        galleryPager = findViewById(R.id.vpGallery);
        indexText = findViewById(R.id.tvImageIndex);
        galleryLayout = findViewById(R.id.llGallery);

        ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(imageUrls);
        if (galleryPager != null) {
            galleryPager.setAdapter(previewAdapter);
        }
        previewAdapter.listener = new ImagePreviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        };

        if (galleryPager != null) {
            galleryPager.setCurrentItem(currentPosition);
        }
        if (galleryPager != null) {
            ViewPager2.OnPageChangeCallback pagerCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (indexText != null) {
                        indexText.setText((position + 1) + "/" + imageUrls.size());
                    }
                }
            };
            // Registers the callback with the pager's callback list
            galleryPager.registerOnPageChangeCallback(pagerCallback);
        }
        if (galleryLayout != null) {
            galleryLayout.setOnClickListener(new ClickDispatcher(this, 7));
        }
    }
}
