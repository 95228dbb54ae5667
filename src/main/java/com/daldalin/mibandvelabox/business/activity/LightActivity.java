/*
 * Lets the user pick a light colour and a speed with two radio groups, and restores the last saved
 * choice from shared preferences under "sp_key_light" when the screen is built. Saved values flow
 * one way. getColorId and getSpeedId map the stored hex string and speed number to radio ids.
 * Those ids are checked in the groups and also passed to updateColorFromId and updateSpeedFromId,
 * which set colorHex and speedMode. The group listeners are attached only after this restore, so
 * the checks made here do not reach them, and the fields are set by the explicit calls instead.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;


import base.BaseActivity;
import app.click.ActionClickListener;
import app.click.LightMarqueeBrightnessListener;
import app.click.LightMarqueeModeListener;
import com.daldalin.mibandvelabox.utils.SpUtil;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentLight;
import com.google.gson.Gson;

public final class LightActivity extends BaseActivity {
    public TextView sureView;
    public RadioGroup colorGroup;
    public RadioGroup speedGroup;
    /**
     * Only updateColorFromId replaces this, and only for one of the eight colour ids; any other id
     * keeps the previous value.
     */
    public String colorHex = "#FFFFFF"; // 默认白色
    /**
     * Only updateSpeedFromId sets this. getSpeedId reads a saved value back, mapping 1 and 2 and
     * treating anything else as slow.
     */
    public int speedMode = 0; // 0:慢速, 1:中速, 2:快速

    @Override
    public void initViews() {
        sureView = findViewById(R.id.tvSureLight);
        speedGroup = findViewById(R.id.rgSpeed);
        colorGroup = findViewById(R.id.rgColor);

        // 加载SP存储的手电筒设置
        String lightJson = SpUtil.getString("sp_key_light", "");
        // The empty default means nothing was saved yet, so a first launch skips the restore and
        // keeps the white and slow field values.
        if (lightJson.length() > 0) {
            BandContentLight band;
            band = new Gson().fromJson(lightJson, BandContentLight.class);
            // Either the parsed object or its data may be null, and both cases leave the field
            // defaults in place.
            if (band != null && band.getData() != null) {
                BandContentLight.Light light = band.getData();
                if (speedGroup != null) {
                    speedGroup.check(getSpeedId(light));
                }
                if (colorGroup != null) {
                    colorGroup.check(getColorId(light));
                }

                // The fields are set from the computed ids rather than read back from the groups,
                // so they are right even when a group view is missing. For example, a saved speed
                // of 2 gives rbFast, and updateSpeedFromId(rbFast) sets speedMode to 2.
                updateColorFromId(getColorId(light));
                updateSpeedFromId(getSpeedId(light));
            }
        }

        // 确认按钮
        if (sureView != null) {
            sureView.setOnClickListener(new ActionClickListener(this, 2));
        }

        // 按钮改变颜色
        if (colorGroup != null) {
            colorGroup.setOnCheckedChangeListener(new LightMarqueeBrightnessListener(this, 0));
        }

        // 按钮改变速度
        if (speedGroup != null) {
            speedGroup.setOnCheckedChangeListener(new LightMarqueeModeListener(this, 0));
        }
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_light, null);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "手电筒";
    }


    /**
     * Maps a checked colour radio id to its hex string, for example rbOrange to "#FFA500"; an id
     * outside the eight colour buttons leaves colorHex unchanged.
     */
    public final void updateColorFromId(int id) {
        int itemId = id;
        if (itemId == R.id.rbWhite) {
            colorHex = "#FFFFFF";
        } else if (itemId == R.id.rbRed) {
            colorHex = "#FF0000";
        } else if (itemId == R.id.rbGreen) {
            colorHex = "#00FF00";
        } else if (itemId == R.id.rbBlue) {
            colorHex = "#0000FF";
        } else if (itemId == R.id.rbYellow) {
            colorHex = "#FFFF00";
        } else if (itemId == R.id.rbCyan) {
            colorHex = "#00FFFF";
        } else if (itemId == R.id.rbPurple) {
            colorHex = "#FF00FF";
        } else if (itemId == R.id.rbOrange) {
            colorHex = "#FFA500";
        }
    }

    /**
     * Does the reverse of updateColorFromId, turning a stored hex string into the radio id to
     * check. Matching is an exact string compare, so letter case matters: "#ff0000" does not
     * select rbRed. A missing or unknown colour selects the default white.
     */
    public final int getColorId(BandContentLight.Light light) {
        String color = light.getColor();
        if (color == null) {
            return R.id.rbWhite;
        }
        switch (color) {
            case "#FF0000":
                return R.id.rbRed;
            case "#00FF00":
                return R.id.rbGreen;
            case "#0000FF":
                return R.id.rbBlue;
            case "#FFFF00":
                return R.id.rbYellow;
            case "#00FFFF":
                return R.id.rbCyan;
            case "#FF00FF":
                return R.id.rbPurple;
            case "#FFA500":
                return R.id.rbOrange;
            case "#FFFFFF":
                return R.id.rbWhite;
            default:
                return R.id.rbWhite;
        }
    }

    /**
     * Maps a speed radio id to speedMode 0, 1 or 2; any other id keeps the current mode.
     */
    public final void updateSpeedFromId(int id) {
        int itemId = id;
        if (itemId == R.id.rbSlow) {
            speedMode = 0;
        } else if (itemId == R.id.rbMiddle) {
            speedMode = 1;
        } else if (itemId == R.id.rbFast) {
            speedMode = 2;
        }
    }

    /**
     * Turns a stored speed number into a radio id: 1 gives rbMiddle, 2 gives rbFast, and 0 or any
     * other value, such as 5, gives rbSlow.
     */
    public final int getSpeedId(BandContentLight.Light light) {
        switch (light.getSpeed()) {
            case 1:
                return R.id.rbMiddle;
            case 2:
                return R.id.rbFast;
            default:
                return R.id.rbSlow;
        }
    }
}
