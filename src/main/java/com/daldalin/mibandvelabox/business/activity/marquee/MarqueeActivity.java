/*
 * Lets the user pick a marquee speed and colour, starting from the result_speed and result_color
 * extras. The chosen values live in the speed and color fields. setSpeedFromId and setColorFromId
 * derive these from radio-button ids, while getColorId maps a colour back to its button for the
 * initial selection. The confirm button goes to ActionClickListener with code 18.
 */
package com.daldalin.mibandvelabox.business.activity.marquee;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.click.ActionClickListener;
import app.click.LightMarqueeBrightnessListener;
import app.click.LightMarqueeModeListener;

import com.daldalin.mibandvelabox.R;

import base.BaseActivity;

public final class MarqueeActivity extends BaseActivity {

    public TextView confirmButton;
    public RadioGroup speedGroup;
    public RadioGroup colorGroup;
    /**
     * 0 is slow, 1 is middle and 2 is fast, matching setSpeedFromId.
     */
    public int speed;
    public String color = "#FFFFFF";

    @Override
    public void initViews() {

        confirmButton = findViewById(R.id.tvSureMarquee);
        speedGroup = findViewById(R.id.rgSpeed);
        colorGroup = findViewById(R.id.rgColor);

        // A missing extra yields 0; any value other than 1 or 2, such as 5, selects slow.
        speed = getIntent().getIntExtra("result_speed", 0);
        String stringExtra = getIntent().getStringExtra("result_color");
        // A missing colour extra falls back to white.
        color = stringExtra != null ? stringExtra : "#FFFFFF";

        if (speedGroup != null) {
            speedGroup.check(speed == 1 ? R.id.rbMiddle : speed == 2 ? R.id.rbFast : R.id.rbSlow);
        }

        if (colorGroup != null) {
            colorGroup.check(getColorId(color));
        }

        // The fields are set directly because the group listeners are attached only afterwards, so
        // the check calls above do not reach them. This also normalises an out-of-range speed such
        // as 5 to 0.
        setSpeedFromId(speed == 1 ? R.id.rbMiddle : speed == 2 ? R.id.rbFast : R.id.rbSlow);
        setColorFromId(getColorId(color));

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ActionClickListener(this, 18));
        }

        if (speedGroup != null) {
            speedGroup.setOnCheckedChangeListener(new LightMarqueeModeListener(this, 1));
        }

        if (colorGroup != null) {
            colorGroup.setOnCheckedChangeListener(new LightMarqueeBrightnessListener(this, 1));
        }


    }

    @Override
    public View createView() {
        return View.inflate(this, R.layout.activity_marquee, null);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "跑马灯";
    }

    /**
     * Ids that are not colour buttons, including the speed ids, hit the default branch and leave
     * color unchanged.
     */
    public final void setColorFromId(int checkedId) {
        switch (checkedId) {
            case R.id.rbRed:
                this.color = "#FF0000";
                return;
            case R.id.rbGreen:
                this.color = "#00FF00";
                return;
            case R.id.rbBlue:
                this.color = "#0000FF";
                return;
            case R.id.rbYellow:
                this.color = "#FFFF00";
                return;
            case R.id.rbOrange:
                this.color = "#FFA500";
                return;
            case R.id.rbPurple:
                this.color = "#FF00FF";
                return;
            case R.id.rbCyan:
                this.color = "#00FFFF";
                return;
            case R.id.rbWhite:
                this.color = "#FFFFFF";
                return;
            default:
                return;
        }
    }

    /**
     * Matching is exact and case-sensitive, so #ff0000 falls through to the default.
     */
    public final int getColorId(String colorHex) {
        switch (colorHex) {
            case "#FF0000":
                return R.id.rbRed;
            case "#00FF00":
                return R.id.rbGreen;
            case "#0000FF":
                return R.id.rbBlue;
            case "#FFFF00":
                return R.id.rbYellow;
            case "#FFA500":
                return R.id.rbOrange;
            case "#FF00FF":
                return R.id.rbPurple;
            case "#00FFFF":
                return R.id.rbCyan;
            case "#FFFFFF":
                return R.id.rbWhite;
            // An unknown colour returns a speed-button id; setColorFromId then ignores it, so the
            // unknown string stays in color.
            default:
                return R.id.rbSlow;
        }
    }

    /**
     * Other ids leave speed as it was.
     */
    public final void setSpeedFromId(int checkedId) {
        switch (checkedId) {
            case R.id.rbSlow:
                this.speed = 0;
                return;
            case R.id.rbMiddle:
                this.speed = 1;
                return;
            case R.id.rbFast:
                this.speed = 2;
                return;
            default:
                return;
        }
    }

}
