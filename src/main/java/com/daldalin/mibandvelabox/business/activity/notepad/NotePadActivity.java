/*
 * Note editing screen: initView loads the text passed in the extra_notepad_detail intent extra
 * into the EditText, then wires the tvEmpty and tvSure views to click handlers that receive this
 * activity.
 */
package com.daldalin.mibandvelabox.business.activity.notepad;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;
import app.click.ActionClickListener;
import app.click.ActivityClickDispatcher;

import com.daldalin.mibandvelabox.R;

public final class NotePadActivity extends BaseActivity {
    /**
     * Starts empty and, after initView, holds the passed-in text; it is never null, because a
     * missing extra becomes an empty string.
     */
    public String noteText = "";
    public EditText editText;
    public TextView sureView;

    @Override
    public final View createView() {
        return View.inflate(this, R.layout.activity_note_pad, null);
    }

    @Override
    public final boolean isBackVisible() {
        return true;
    }

    @Override
    public final String getPageTitle() {
        return "编辑";
    }

    @Override
    public final void initView() {
        String stringSP = getIntent().getStringExtra("extra_notepad_detail");
        if (stringSP == null) {
            stringSP = "";
        }
        noteText = stringSP;
        editText = (EditText) this.findViewById(R.id.etNotepad);
        // Empty text leaves the EditText as inflated instead of setting it.
        if (noteText.length() > 0) {
            EditText editText = this.editText;
            if (editText != null) {
                editText.setText(noteText);
            }
        }
        sureView = (TextView) this.findViewById(R.id.tvSure);
        final TextView textView = (TextView) this.findViewById(R.id.tvEmpty);
        if (textView != null) {
            textView.setOnClickListener(new ActivityClickDispatcher(this, 12));
        }
        final TextView textView2 = sureView;
        if (textView2 != null) {
            textView2.setOnClickListener(new ActionClickListener(this, 20));
        }
    }
}
