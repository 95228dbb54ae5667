/*
 * Watches the password field of LoginActivity: loginLayout is enabled, with the dark background,
 * only while the new text and emailInput are all non-empty; otherwise it is disabled with the
 * light one (the RegisterWatcher* pattern).
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;

import text.EditTextUtils;

public final class LoginPasswordWatcher implements TextWatcher {

    public final LoginActivity activity;

    public LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        if (!(s == null || s.length() <= 0)
                && EditTextUtils.getLength(activity.emailInput == null ? null : activity.emailInput.getText()) > 0) {
            if (activity.loginLayout != null) {
                activity.loginLayout.setBackgroundResource(R.drawable.shape_button_round_dark_blue);
            }
            if (activity.loginLayout == null) {
                return;
            }
            activity.loginLayout.setEnabled(true);
        } else {
            if (activity.loginLayout != null) {
                activity.loginLayout.setBackgroundResource(R.drawable.shape_button_round_light_blue);
            }
            if (activity.loginLayout == null) {
                return;
            }
            activity.loginLayout.setEnabled(false);
        }
    }
}
