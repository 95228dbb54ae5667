/*
 * Shows the brainteaser chapters as a grid of numbered cells. initView loads the full brainteaser
 * list from brainteaser.json and works out how many chapters of 50 are needed. It fills the grid
 * with labels "1" up to that count and passes taps to ChapterClickListener.
 */
package com.daldalin.mibandvelabox.business.activity.brainteaser;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;


import app.adapter.ChapterAdapter;

import app.click.ClickHandler;

import com.daldalin.mibandvelabox.R;

import base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import chapter.ChapterClickListener;
import app.wearable.BrainteaserListType;
import com.daldalin.mibandvelabox.utils.GsonHelper;

public final class BrainteaserActivity extends BaseActivity {
    public GridView chapterGrid;
    public ChapterAdapter chapterAdapter;

    @Override
    public boolean showBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        String string = getString(R.string.brainteaser);
        return string;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_brainteaser, null);
    }

    @Override
    public void initView() {
        chapterGrid = findViewById(R.id.gvChapter);
        LinearLayout goBack = findViewById(R.id.llGoBack);
        if (goBack != null) {
            goBack.setOnClickListener(new ClickHandler(this, 9));
        }

        ArrayList<String> weekList = new ArrayList<>();
        Type type = new BrainteaserListType().getType();
        // The result is used without a null check, so loading must return a list.
        List<?> brainteaserList = GsonHelper.fromAsset(this, "brainteaser.json", type);
        Log.d("BrainteaserActivity", "all brainteaser size is " + brainteaserList.size());
        // 50 brainteasers per chapter
        int chapterNum = Integer.valueOf((int) Math.ceil(brainteaserList.size() / 50.0));
        Log.d("BrainteaserActivity", "all chapters is " + chapterNum);
        for (int i = 0; i < chapterNum; i++) {
            // Labels are 1-based chapter numbers stored as strings.
            weekList.add(String.valueOf(i + 1));
        }

        // The adapter is kept in a field as well as set on the grid, so it stays reachable even
        // when the grid is missing from the layout.
        ChapterAdapter adapter = new ChapterAdapter(this, R.layout.item_week_grid, weekList);
        this.chapterAdapter = adapter;
        if (chapterGrid != null) {
            chapterGrid.setAdapter(adapter);
        }
        if (chapterGrid != null) {
            chapterGrid.setOnItemClickListener(new ChapterClickListener(this));
        }
    }
}
