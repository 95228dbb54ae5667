/*
 * Shows a screen with an editable text box that is prefilled from the launching intent, plus a
 * confirm view whose clicks go to ActionClickListener with this activity and the code 21. The base
 * activity uses createContentView for the layout, showTitleBar and getTitleText for the title bar,
 * and initView to wire the views. The title and detail strings come from the intent extras
 * "extra_random_title" and "extra_random_detail".
 */
package com.daldalin.mibandvelabox.business.activity.random;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;

import app.click.ActionClickListener;

import base.BaseActivity;

public final class RandomActivity extends BaseActivity {
    public EditText randomInput;
    public TextView confirmButton;
    public TextView tvTitle;
    public String title = "";
    public String detail = "";

    @Override
    public void initView() {
        // A missing extra returns null, so both values are replaced with "" and the length checks
        // below can never throw.
        title = getIntent().getStringExtra("extra_random_title");
        if (title == null) {
            title = "";
        }
        detail = getIntent().getStringExtra("extra_random_detail");
        if (detail == null) {
            detail = "";
        }
        randomInput = findViewById(R.id.etRandom);
        confirmButton = findViewById(R.id.tvSureRandom);
        tvTitle = findViewById(R.id.tvRandomTitle);
        // An empty title keeps whatever text the layout already shows, and the null checks cover a
        // layout that lacks these ids.
        if (title.length() > 0 && tvTitle != null) {
            tvTitle.setText(title);
        }
        if (detail.length() > 0 && randomInput != null) {
            randomInput.setText(detail);
        }
        if (confirmButton != null) {
            // Only the code 21 and this activity are passed, and what a click does is decided
            // inside ActionClickListener.
            confirmButton.setOnClickListener(new ActionClickListener(this, 21));
        }
    }

    @Override
    public boolean showTitleBar() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "随机";
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_random, null);
    }
}
