/*
 * Watches the verification code field of ForgetPasswordActivity: resetLayout is enabled, with the
 * dark background, only while the new text and emailInput, passwordInput, passwordAgainInput are
 * all non-empty; otherwise it is disabled with the light one (the RegisterWatcher* pattern).
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.login.ForgetPasswordActivity;

import text.EditTextUtils;

public final class VerificationCodeWatcher implements TextWatcher {

    public final ForgetPasswordActivity activity;

    public VerificationCodeWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        if (!(s == null || s.length() <= 0)
                && EditTextUtils.getLength(activity.emailInput == null ? null : activity.emailInput.getText()) > 0
                && EditTextUtils.getLength(activity.passwordInput == null ? null : activity.passwordInput.getText()) > 0
                && EditTextUtils.getLength(activity.passwordAgainInput == null ? null : activity.passwordAgainInput.getText()) > 0) {
            if (activity.resetLayout != null) {
                activity.resetLayout.setBackgroundResource(R.drawable.shape_button_round_dark_blue);
            }
            if (activity.resetLayout == null) {
                return;
            }
            activity.resetLayout.setEnabled(true);
        } else {
            if (activity.resetLayout != null) {
                activity.resetLayout.setBackgroundResource(R.drawable.shape_button_round_light_blue);
            }
            if (activity.resetLayout == null) {
                return;
            }
            activity.resetLayout.setEnabled(false);
        }
    }
}
