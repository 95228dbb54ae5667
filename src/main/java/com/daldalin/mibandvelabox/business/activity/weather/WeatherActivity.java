/*
 * Shows a screen for entering a city name, prefilled with the string saved under the preference
 * key "sp_key_weather_city". Clicks on its confirm view go to ActivityClickDispatcher with this
 * activity and the code 13.
 */
package com.daldalin.mibandvelabox.business.activity.weather;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;

import app.click.ActivityClickDispatcher;

import base.BaseActivity;

import com.daldalin.mibandvelabox.utils.SpUtil;

public final class WeatherActivity extends BaseActivity {
    public EditText cityInput;

    @Override
    public void initView() {
        cityInput = findViewById(R.id.etCityName);
        // The confirm view is kept only as a local variable, so cityInput is the one view this
        // class can reach later.
        TextView confirmButton = findViewById(R.id.tvSure);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ActivityClickDispatcher(this, 13));
        }

        // When nothing has been saved, the "" default leaves the input empty rather than null.
        String city = SpUtil.getString("sp_key_weather_city", "");
        if (city.length() > 0 && cityInput != null) {
            cityInput.setText(city);
        }
    }

    @Override
    public boolean showTitleBar() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "天气预报";
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_weather, null);
    }
}
