/*
 * Builds the home screen's list of tools. The inflated content view supplies a RecyclerView, and a
 * ToolsAdapter is attached to it with a vertical LinearLayoutManager. initView then fills
 * toolItems, hands the list to the adapter and installs one ItemActionListener for item clicks.
 * The back key sends the whole task to the background instead of finishing the activity.
 */
package com.daldalin.mibandvelabox;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ToolsAdapter;

import base.BaseActivity;

import com.daldalin.mibandvelabox.business.bean.ToolItemBean;

import helper.ToolListHelper;

import app.ui.ItemActionListener;

import util.AppVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能选择页面
 */
public final class MainActivity extends BaseActivity {
    /**
     * RecyclerView 视图
     */
    public RecyclerView recyclerView;
    /**
     * RecyclerView 适配器
     */
    public ToolsAdapter toolsAdapter;

    /**
     * 功能选择 Item
     */
    public List<ToolItemBean> toolItems = new ArrayList<ToolItemBean>();

    /**
     * 初始化参数
     */
    @Override
    public void initView() {
        View view = contentView;
        // contentView comes from createContentView. If it is null, recyclerView stays null and the
        // guarded calls below skip attaching the adapter and layout manager, but the adapter is
        // still created and filled.
        recyclerView = view != null ? (RecyclerView) view.findViewById(R.id.recyclerTools) : null;
        toolsAdapter = new ToolsAdapter(1);
        if (recyclerView != null) {
            recyclerView.setAdapter(toolsAdapter);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
        }

        // The calls run in this order and each receives toolItems with a title and an icon id.
        // Only the history and news entries pass a drawable; the others pass 0.
        ToolListHelper.addTool("每日一言", 0, toolItems);
        ToolListHelper.addTool("历史上的今天", R.drawable.icon_history_today, toolItems);
        ToolListHelper.addTool("每日新闻", R.drawable.icon_news, toolItems);
        ToolListHelper.addTool("万年历", 0, toolItems);
        ToolListHelper.addTool("星座运势", 0, toolItems);
        ToolListHelper.addTool("实时股市", 0, toolItems);
        ToolListHelper.addTool("英语单词", 0, toolItems);
        ToolListHelper.addTool("课程表", 0, toolItems);
        ToolListHelper.addTool("倒数日", 0, toolItems);
        ToolListHelper.addTool("纪念日", 0, toolItems);
        ToolListHelper.addTool("随机", 0, toolItems);
        ToolListHelper.addTool("记事本", 0, toolItems);
        ToolListHelper.addTool("像素画板", 0, toolItems);
        ToolListHelper.addTool("音效", 0, toolItems);
        ToolListHelper.addTool("跑马灯", 0, toolItems);
        ToolListHelper.addTool("手电筒", 0, toolItems);
        ToolListHelper.addTool("二维码生成", 0, toolItems);
        ToolListHelper.addTool("存储空间", 0, toolItems);
        ToolListHelper.addTool("振动模式", 0, toolItems);
        // The version entry is constructed here directly instead of through ToolListHelper. Its
        // title is joined from a fixed prefix and AppVersion.getVersionName(this).
        toolItems.add(new ToolItemBean("版本V" + AppVersion.getVersionName(this), 0));
        ToolListHelper.addTool("更多功能开发中...", 0, toolItems);
        ToolListHelper.addTool("捐赠作者", 0, toolItems);

        // The adapter receives the list only after every entry has been added.
        toolsAdapter.setList(toolItems);
        toolsAdapter.onItemClickListener = new ItemActionListener(this, 1);
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_main, null);
    }

    /**
     * 返回键只把应用退到后台
     */
    @Override
    public void onBackPressed() {
        // moveTaskToBack(true) moves the task behind others without calling finish, so this
        // activity is not closed by the back key.
        moveTaskToBack(true);
    }
}
