/*
 * Lists saved clock-in entries. initView wires the back and add controls and attaches a
 * ClockInAdapter to a vertical RecyclerView with a confirm footer. It then restores the entries
 * from the JSON string stored under sp_key_clock_in. Click handling is delegated to listener
 * classes that each receive this activity.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClockInAdapter;

import base.BaseActivity;

import app.click.ActionClickListener;
import app.click.ActivityClickDispatcher;
import app.click.ActivityClickListener;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentClockIn;

import app.adapter.ContentListAdapter;

import com.daldalin.mibandvelabox.utils.SpUtil;

import java.util.List;
import com.google.gson.Gson;

public final class ClockInActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ImageView addImage;
    public ClockInAdapter clockInAdapter;
    public View bottomSureView;

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerClockIn);
        TextView tvTitle = findViewById(R.id.tvTopTitle);
        addImage = findViewById(R.id.ivAdd);
        LinearLayout llBack = findViewById(R.id.llGoBack);
        if (llBack != null) {
            llBack.setOnClickListener(new ActivityClickDispatcher(this, 0));
        }
        clockInAdapter = new ClockInAdapter();
        if (recyclerView != null) {
            recyclerView.setAdapter(clockInAdapter);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        // The footer is inflated with recyclerView as parent but attachToRoot false, so it gets
        // RecyclerView layout params without being added to the view directly. The adapter then
        // shows it as a footer.
        View bottomView = getLayoutInflater().inflate(R.layout.layout_sure_bottom, recyclerView, false);
        bottomSureView = bottomView;
        ContentListAdapter.addFooterViewDefault(clockInAdapter, bottomView, 0, 0, 6, null);

        // 读取已保存的打卡数据
        String jsonClock = SpUtil.getString("sp_key_clock_in", "");
        // An empty string means nothing was saved, so parsing is skipped. A parsed object with an
        // empty data list also leaves the adapter empty.
        if (jsonClock.length() > 0) {
            BandContentClockIn clockIn = new Gson().fromJson(jsonClock, BandContentClockIn.class);
            if (clockIn != null && !clockIn.getData().isEmpty()) {
                List<BandContentClockIn.ClockIn> clocks = clockIn.getData();
                if (!clocks.isEmpty()) {
                    clockInAdapter.setList(clocks);
                }
            }
        }

        if (addImage != null) {
            addImage.setOnClickListener(new ActivityClickListener(this, 0));
        }
        // bottomSureView comes from inflate rather than findViewById and is assigned just above,
        // which is why it has no null check.
        bottomSureView.setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_clock_in, null);
    }
}
