/*
 * Shows an editable list of stocks under the title "实时股市", restored from the JSON saved under
 * "sp_key_stock_list". A confirm footer is inflated and added to the adapter before the saved
 * entries are loaded. Saved entries replace the adapter data only when there is at least one.
 * Click listeners for going back, adding and confirming are attached to their views, and the add
 * and back views are null-checked before use.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContentListAdapter;
import app.adapter.StockAdapter;
import base.BaseActivity;
import app.click.ActivityClickDispatcher;
import app.click.ActionClickListener;
import app.click.ClickHandler;
import com.daldalin.mibandvelabox.utils.SpUtil;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentStock;
import com.google.gson.Gson;

public final class StockActivity extends BaseActivity {
    public RecyclerView stockList;
    public ImageView addButton;
    public TextView titleView;
    public StockAdapter stockAdapter;
    public View bottomSureView;

    @Override
    public void initViews() {
        stockList = findViewById(R.id.recyclerStock);
        titleView = findViewById(R.id.tvTopTitle);
        addButton = findViewById(R.id.ivAdd);

        // 返回上一界面
        LinearLayout goBackLayout = findViewById(R.id.llGoBack);
        if (goBackLayout != null) {
            goBackLayout.setOnClickListener(new ClickHandler(this, 4));
        }

        // The layout supplies its own top title view, which fits with isTitleBarEnabled returning
        // false.
        if (titleView != null) {
            titleView.setText("实时股市");
        }

        // 创建股票列表的适配器
        this.stockAdapter = new StockAdapter();
        if (stockList != null) {
            stockList.setAdapter(stockAdapter);
            stockList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // 底部确认按钮
        bottomSureView = getLayoutInflater().inflate(R.layout.layout_sure_bottom, stockList, false);
        ContentListAdapter.addFooterView(stockAdapter, bottomSureView, 0, 0, 6, null);

        // 加载SP存储的股票
        String stockJson = SpUtil.getString("sp_key_stock_list", "");
        // An empty string means nothing was saved, so the adapter keeps whatever data it started
        // with.
        if (stockJson.length() > 0) {
            BandContentStock stock = new Gson().fromJson(stockJson, BandContentStock.class);
            if (stock != null && !stock.getData().isEmpty() && !stock.getData().isEmpty()) {
                stockAdapter.setData(stock.getData());
            }
        }

        if (addButton != null) {
            addButton.setOnClickListener(new ActivityClickDispatcher(this, 3));
        }

        bottomSureView.setOnClickListener(new ActionClickListener(this, 4));

    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_stock, null);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }
}
