/*
 * Shows a static about page: it inflates its layout, titles it 关于我们 and binds nothing in initView.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.view.View;

import com.daldalin.mibandvelabox.R;

import base.BaseActivity;

/**
 * 关于我们
 */
public final class DonateMeActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_donate_me, null);
    }

    @Override
    public String getTitleText() {
        return "关于我们";
    }
}
