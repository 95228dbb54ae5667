/*
 * Lets the user choose a zodiac sign. Taps on tvHoroscope and tvSureHoroscope are handled by
 * listener classes given this activity. initView shows the sign saved under sp_key_horoscope.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import app.click.ActivityClickListener;

import app.listener.ClickDispatcher;

import com.daldalin.mibandvelabox.R;

import com.daldalin.mibandvelabox.utils.SpUtil;

/**
 * 星座设置
 */
public final class HoroscopeSetActivity extends BaseActivity {
    public TextView horoscopeText;
    public TextView sureHoroscopeText;

    public AlertDialog horoscopeDialog;

    public final String[] zodiacSigns = {
            "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"
    };

    @Override
    public boolean showTitleBar() {
        return true;
    }

    @Override
    public void initView() {
        horoscopeText = findViewById(R.id.tvHoroscope);
        sureHoroscopeText = findViewById(R.id.tvSureHoroscope);
        if (horoscopeText != null) {
            horoscopeText.setOnClickListener(new ActivityClickListener(this, 2));
        }

        if (sureHoroscopeText != null) {
            sureHoroscopeText.setOnClickListener(new ClickDispatcher(this,2));
        }

        // 显示已保存的星座
        CharSequence horoscopeSp = SpUtil.getString("sp_key_horoscope", "");
        // An empty saved value leaves the layout's own text in tvHoroscope unchanged.
        if (horoscopeSp.length() > 0) {
            TextView tvHoroscope = horoscopeText;
            if (tvHoroscope != null) {
                tvHoroscope.setText(horoscopeSp);
            }
        }
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_horoscope_set, null);
    }

    @Override
    public String getTitleText() {
        return "星座设置";
    }
}
