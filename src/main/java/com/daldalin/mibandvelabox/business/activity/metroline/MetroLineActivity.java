/*
 * Shows a vertical list of metro-line cities and builds a page title that names the currently
 * saved city. initView fills an AppGalleryAdapter with one city string per MetroLineBean loaded
 * from the metroline.json asset, then attaches a TabConfigurator as the item click listener.
 * getPageTitle reads the saved city on its own, independently of the list.
 */
package com.daldalin.mibandvelabox.business.activity.metroline;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppGalleryAdapter;
import base.BaseActivity;
import app.util.Checks;
import kotlin.collections.CollectionsKt;
import app.adapter.ContentListAdapter;
import com.daldalin.mibandvelabox.utils.SpUtil;
import tab.TabConfigurator;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.MetroLineBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.daldalin.mibandvelabox.utils.GsonHelper;

public final class MetroLineActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public AppGalleryAdapter adapter;

    @Override
    public final String getPageTitle() {
        // The saved city comes from the sp_key_metro_line_city preference, with an empty default
        // when nothing was stored.
        String city = SpUtil.get("sp_key_metro_line_city", "");
        Checks.checkNotNull(city);
        // Only a non-empty city adds the suffix built from "—(", the city and ")"; otherwise that
        // argument is an empty string and the title carries just 切换城市.
        boolean hasCity = city.length() > 0;
        return "切换城市" + (hasCity ? "—(" + city + ")" : "");
    }

    @Override
    public final View createView() {
        return View.inflate(this, R.layout.activity_metro_line, null);
    }

    @Override
    public final boolean isBackVisible() {
        return true;
    }

    @Override
    public final void initView() {
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerMetroLine);
        AppGalleryAdapter appGalleryAdapter = new AppGalleryAdapter(2);
        this.adapter = appGalleryAdapter;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(appGalleryAdapter);
        }
        // 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal, non-reversed order.
        final int orientation = 1;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        }
        Type type = new MetroLineListType().getType();
        Checks.checkValue(type, "getType(...)");
        // GsonHelper.fromAsset gets this activity, the asset name and the list type, and each
        // element of its result is cast to MetroLineBean below, so an element of another type
        // fails at that cast.
        Iterable metroLines = GsonHelper.fromAsset(this, "metroline.json", type);
        Checks.checkValue(metroLines, "readJsonListFromAsset(...)");
        // The source size only sets the starting capacity; the list gets one city per bean, in
        // iteration order, with duplicates kept.
        Collection<Object> cities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(metroLines, 10));
        for (Object item : metroLines) {
            cities.add(((MetroLineBean) item).getCity());
        }
        List cityList = CollectionsKt.toList(cities);
        ContentListAdapter metroLineAdapter = this.adapter;
        if (metroLineAdapter == null) {
            Checks.fail("metroLineAdapter");
            throw null;
        }
        metroLineAdapter.setItems(cityList);
        if (metroLineAdapter != null) {
            metroLineAdapter.itemClickListener = new TabConfigurator(this, 5);
            return;
        }
        Checks.fail("metroLineAdapter");
        throw null;
    }
}
