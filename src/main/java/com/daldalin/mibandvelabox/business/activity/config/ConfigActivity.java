/*
 * Shows an ordered list of thirty content entries in a vertical RecyclerView through
 * ConfigAdapter. The list comes either from the string stored under sp_key_config, parsed by
 * fromJson into a BandContentConfig, or from the built-in defaults. initViews decides which source
 * to use and wires each row's show and move-up views to ConfigItemListener. It also hooks the back
 * row and the confirm image to click handlers built with this activity and the numbers 9 and 10.
 * addDefaultConfigs fills configList, which initViews hands to the adapter whenever the stored
 * data is missing or rejected.
 */
package com.daldalin.mibandvelabox.business.activity.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ConfigAdapter;

import app.click.ActionClickListener;
import app.click.ClickHandler;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentConfig;


import base.BaseActivity;

import com.daldalin.mibandvelabox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.daldalin.mibandvelabox.utils.SpUtil;

import item.ConfigItemListener;
import com.google.gson.Gson;
import kotlin.text.StringsKt;

public final class ConfigActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public ImageView sureImage;

    public ConfigAdapter configAdapter;

    /**
     * Starts empty and is filled only by addDefaultConfigs; when the stored list is accepted, the
     * adapter receives that list instead and this one stays empty.
     */
    public List<BandContentConfig.Config> configList = new ArrayList<>();


    /**
     * There is no title bar from BaseActivity; the layout carries its own back row and title view,
     * which initViews looks up.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_config, null);
    }

    @Override
    public void initViews() {
        // Every view looked up here is null-checked before use, so a layout missing one of these
        // ids skips that wiring instead of crashing.
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerConfig);
        TextView tvTitle = (TextView) this.findViewById(R.id.tvTopTitle);
        this.sureImage = (ImageView) this.findViewById(R.id.ivSure);
        LinearLayout ll = (LinearLayout) this.findViewById(R.id.llGoBack);
        if (ll != null) {
            ll.setOnClickListener(new ActionClickListener(this, 9));
        }

        // The adapter is created before any data source is chosen, so every branch below can call
        // setList on it.
        ConfigAdapter adapter = this.configAdapter = new ConfigAdapter();
        RecyclerView list = this.recyclerView;
        if (list != null) {
            list.setAdapter(adapter);
        }

        list = this.recyclerView;
        if (list != null) {
            // Orientation 1 is vertical, with the layout not reversed.
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // An absent key yields the empty string, which takes the default branch at the end.
        String value = SpUtil.getString("sp_key_config", "");
        if (value.length() > 0) {
            // A stored config without icon paths or with another item count is reset to the defaults
            if (!StringsKt.contains(value, "/common/icons/", false)) {
                // Clearing the key, rather than storing the defaults, means the next launch also
                // takes the empty-string branch and rebuilds the defaults.
                SpUtil.putString("sp_key_config", "");
                this.addDefaultConfigs();
                this.configAdapter.setList(this.configList);
                ToastUtils.show("\u7cfb\u7edf\u7248\u672c\u53d8\u52a8\uff0c\u91cd\u7f6e\u5217\u8868\u6570\u636e\u5b8c\u6bd5");
            } else {
                // Parsing happens only after the icon marker check passes; a null result or an
                // empty data list leaves the adapter without any list.
                BandContentConfig config = new Gson().fromJson(value, BandContentConfig.class);
                if (config != null) {
                    Collection data = config.getData();
                    if (!data.isEmpty()) {
                        // Thirty matches the number of entries addDefaultConfigs creates, so a
                        // stored list of 29 items, for example, takes the reset branch below.
                        if (config.getData().size() == 30) {
                            List<BandContentConfig.Config> items = config.getData();
                            if (!items.isEmpty()) {
                                this.configAdapter.setList(items);
                            }
                        } else {
                            SpUtil.putString("sp_key_config", "");
                            this.addDefaultConfigs();
                            this.configAdapter.setList(this.configList);
                            ToastUtils.show("\u7cfb\u7edf\u7248\u672c\u53d8\u52a8\uff0c\u91cd\u7f6e\u5217\u8868\u6570\u636e\u5b8c\u6bd5");
                        }
                    }
                }
            }
        } else {
            this.addDefaultConfigs();
            this.configAdapter.setList(this.configList);
        }

        // Clicks on a row's ivShow and ivMoveUp views are delivered to ConfigItemListener, which
        // is given this activity.
        this.configAdapter.addChildClickViewId(R.id.ivShow);
        this.configAdapter.addChildClickViewId(R.id.ivMoveUp);
        this.configAdapter.childClickListener = new ConfigItemListener(this);
        ImageView sure = this.sureImage;
        if (sure != null) {
            sure.setOnClickListener(new ClickHandler(this, 10));
        }
    }

    /**
     * Each call passes a label, an icon path under /common/icons/, the flag true and a position
     * from 0 to 29, together with configList. The thirty positions match the size check in
     * initViews, and every path contains the marker that initViews searches for in stored data.
     */
    public final void addDefaultConfigs() {
        this.configList.add(new BandContentConfig.Config("\u6bcf\u65e5\u4e00\u8a00", "/common/icons/icon_everyday_say.png", true, 0));
        this.configList.add(new BandContentConfig.Config("\u5386\u53f2\u4e0a\u7684\u4eca\u5929", "/common/icons/icon_history.png", true, 1));
        this.configList.add(new BandContentConfig.Config("\u6bcf\u65e5\u65b0\u95fb", "/common/icons/icon_news.png", true, 2));
        this.configList.add(new BandContentConfig.Config("\u5929\u6c14\u9884\u62a5", "/common/icons/icon_weather.png", true, 3));
        this.configList.add(new BandContentConfig.Config("\u4e07\u5e74\u5386", "/common/icons/icon_wannianli.png", true, 4));
        this.configList.add(new BandContentConfig.Config("\u661f\u5ea7\u8fd0\u52bf", "/common/icons/icon_horoscope.png", true, 5));
        this.configList.add(new BandContentConfig.Config("\u5b9e\u65f6\u80a1\u5e02", "/common/icons/icon_stock.png", true, 6));
        this.configList.add(new BandContentConfig.Config("\u82f1\u8bed\u5355\u8bcd", "/common/icons/icon_english.png", true, 7));
        this.configList.add(new BandContentConfig.Config("\u8bfe\u7a0b\u8868", "/common/icons/icon_timetable.png", true, 8));
        this.configList.add(new BandContentConfig.Config("\u5012\u6570\u65e5", "/common/icons/icon_countdown.png", true, 9));
        this.configList.add(new BandContentConfig.Config("\u7eaa\u5ff5\u65e5", "/common/icons/icon_commemoration_day.png", true, 10));
        this.configList.add(new BandContentConfig.Config("\u6253\u5361", "/common/icons/icon_clock_in.png", true, 11));
        this.configList.add(new BandContentConfig.Config("\u968f\u673a", "/common/icons/icon_random.png", true, 12));
        this.configList.add(new BandContentConfig.Config("\u8bb0\u4e8b\u672c", "/common/icons/icon_notebook.png", true, 13));
        this.configList.add(new BandContentConfig.Config("\u901a\u8baf\u5f55", "/common/icons/icon_contacts.png", true, 14));
        this.configList.add(new BandContentConfig.Config("\u50cf\u7d20\u753b\u677f", "/common/icons/icon_pixel.png", true, 15));
        this.configList.add(new BandContentConfig.Config("\u624b\u673a\u9065\u63a7", "/common/icons/icon_swipe.png", true, 16));
        this.configList.add(new BandContentConfig.Config("\u5730\u94c1\u7ebf\u8def", "/common/icons/icon_metro.png", true, 17));
        this.configList.add(new BandContentConfig.Config("\u901f\u5ea6\u5b9a\u4f4d", "/common/icons/icon_location.png", true, 18));
        this.configList.add(new BandContentConfig.Config("\u4e92\u8054\u76f8\u518c", "/common/icons/icon_album.png", true, 19));
        this.configList.add(new BandContentConfig.Config("\u5c01\u9762\u6b4c\u8bcd", "/common/icons/icon_cover_lyrics.png", true, 20));
        this.configList.add(new BandContentConfig.Config("GIF\u52a8\u56fe", "/common/icons/icon_gif.png", true, 21));
        this.configList.add(new BandContentConfig.Config("\u97f3\u6548", "/common/icons/icon_sound.png", true, 22));
        this.configList.add(new BandContentConfig.Config("\u8dd1\u9a6c\u706f", "/common/icons/icon_marquee.png", true, 23));
        this.configList.add(new BandContentConfig.Config("\u624b\u7535\u7b52", "/common/icons/icon_light.png", true, 24));
        this.configList.add(new BandContentConfig.Config("\u76f4\u5c3a", "/common/icons/icon_rule.png", true, 25));
        this.configList.add(new BandContentConfig.Config("\u4e8c\u7ef4\u7801\u751f\u6210", "/common/icons/icon_qrcode.png", true, 26));
        this.configList.add(new BandContentConfig.Config("\u8111\u7b4b\u6025\u8f6c\u5f2f", "/common/icons/icon_brainteaser.png", true, 27));
        this.configList.add(new BandContentConfig.Config("\u5b58\u50a8\u7a7a\u95f4", "/common/icons/icon_storage.png", true, 28));
        this.configList.add(new BandContentConfig.Config("\u632f\u52a8\u6a21\u5f0f", "/common/icons/icon_viber.png", true, 29));
    }


}
