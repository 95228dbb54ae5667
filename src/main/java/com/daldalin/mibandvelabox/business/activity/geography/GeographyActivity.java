/*
 * Shows a titled screen whose single button passes clicks to a shared ActionClickListener with
 * code 12, and stops LocationService whenever the screen is destroyed.
 */
package com.daldalin.mibandvelabox.business.activity.geography;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.service.LocationService;

import app.click.ActionClickListener;
import base.BaseActivity;

public final class GeographyActivity extends BaseActivity {

    public TextView openLocationButton;
    public boolean locationActive;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the service here ties its lifetime to this screen. stopService just returns
        // false when the service is not running, so leaving without ever starting it needs no
        // extra check.
        Intent stopLocationIntent = new Intent(this, LocationService.class);
        stopService(stopLocationIntent);
    }

    @Override
    public void initViews() {

        openLocationButton = findViewById(R.id.tvOpenLocation);
        if (openLocationButton != null) {
            openLocationButton.setOnClickListener(new ActionClickListener(this, 12));
        }
    }


    @Override
    public View createView() {
        return View.inflate(this, R.layout.activity_geography, null);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "速度定位";
    }

}
