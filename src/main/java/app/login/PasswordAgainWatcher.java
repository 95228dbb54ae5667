/*
 * Watches the repeated password field of ChangePasswordActivity: confirmLayout is enabled, with
 * the dark background, only while the new text and passwordInput are all non-empty; otherwise it
 * is disabled with the light one (the RegisterWatcher* pattern).
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.login.ChangePasswordActivity;

import text.EditTextUtils;

public final class PasswordAgainWatcher implements TextWatcher {

    public final ChangePasswordActivity activity;

    public PasswordAgainWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        if (!(s == null || s.length() <= 0)
                && EditTextUtils.getLength(activity.passwordInput == null ? null : activity.passwordInput.getText()) > 0) {
            if (activity.confirmLayout != null) {
                activity.confirmLayout.setBackgroundResource(R.drawable.shape_button_round_dark_blue);
            }
            if (activity.confirmLayout == null) {
                return;
            }
            activity.confirmLayout.setEnabled(true);
        } else {
            if (activity.confirmLayout != null) {
                activity.confirmLayout.setBackgroundResource(R.drawable.shape_button_round_light_blue);
            }
            if (activity.confirmLayout == null) {
                return;
            }
            activity.confirmLayout.setEnabled(false);
        }
    }
}
