/*
 * The RegisterWatcher* pattern for the other account screens: button() is enabled, with the dark
 * background, only while the watched text and every field of others() are non-empty; otherwise it
 * is disabled with the light one.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.daldalin.mibandvelabox.R;

import text.EditTextUtils;

public abstract class FilledFieldsWatcher implements TextWatcher {

    protected abstract View button();

    protected abstract EditText[] others();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = !(s == null || s.length() <= 0);
        for (EditText other : others()) {
            filled = filled && EditTextUtils.getLength(other == null ? null : other.getText()) > 0;
        }
        View button = button();
        if (button == null) {
            return;
        }
        button.setBackgroundResource(filled ? R.drawable.shape_button_round_dark_blue : R.drawable.shape_button_round_light_blue);
        button.setEnabled(filled);
    }
}
