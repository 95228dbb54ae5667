/*
 * Menu screen with two rows, one for activation and one for activation status. initViews looks up
 * both RelativeLayouts and gives each a shared click-listener class built with this activity and a
 * case number. What each tap does is decided inside those listener classes. The title and title
 * bar come from the BaseActivity hooks below.
 */
package com.daldalin.mibandvelabox.business.activity.active;

import android.view.View;
import android.widget.RelativeLayout;

import com.daldalin.mibandvelabox.R;

import app.click.ActionClickListener;
import app.click.ActivityClickListener;

import base.BaseActivity;

/**
 * 激活菜单
 */
public final class ActiveMenuActivity extends BaseActivity {

    public RelativeLayout activeButton;
    public RelativeLayout activeStatusButton;

    @Override
    public String getTitleText() {
        return "激活列表";
    }

    @Override
    public boolean showTitleBar() {
        return true;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_active_menu, null);
    }

    @Override
    public void initViews() {
        activeButton = (RelativeLayout) findViewById(R.id.rlActive);
        activeStatusButton = (RelativeLayout) findViewById(R.id.rlActiveStatus);
        // Each view is null-checked because findViewById returns null when the id is not in the
        // inflated layout. A missing row is then left without a listener.
        RelativeLayout relativeLayout = ActiveMenuActivity.this.activeButton;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(new ActionClickListener(this, 6));
        }
        RelativeLayout relativeLayout2 = ActiveMenuActivity.this.activeStatusButton;
        if (relativeLayout2 != null) {
            relativeLayout2.setOnClickListener(new ActivityClickListener(this, 6));
        }
    }
}
