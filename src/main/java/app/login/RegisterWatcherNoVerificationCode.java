/*
 * Sets the register button's look and enabled state from scratch whenever the attached field
 * finishes changing. It combines that field's new text with the current contents of the user name,
 * email, password and confirmation inputs, all read from the activity.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;

import text.EditTextUtils;

/**
 * 当前内容与用户名、邮箱、密码、确认密码均不为空时启用注册按钮，否则禁用
 */
public final class RegisterWatcherNoVerificationCode implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterWatcherNoVerificationCode(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        // The email field is measured here instead of the verification code. The condition
        // short-circuits left to right, so for an empty s no other field is read at all.
        if (!(s == null || s.length() <= 0) && EditTextUtils.getLength(activity.userNameInput == null ? null : activity.userNameInput.getText()) > 0
                && EditTextUtils.getLength(activity.emailInput == null ? null : activity.emailInput.getText()) > 0
                && EditTextUtils.getLength(activity.passwordInput == null ? null : activity.passwordInput.getText()) > 0
                && EditTextUtils.getLength(activity.confirmPasswordInput == null ? null : activity.confirmPasswordInput.getText()) > 0) {
            // The dark background goes with enabled, and the light one with disabled; both change
            // together in each branch.
            if (activity.registerLayout != null) {
                activity.registerLayout.setBackgroundResource(R.drawable.shape_button_round_dark_blue);
            }
            if (activity.registerLayout == null) {
                return;
            }
            activity.registerLayout.setEnabled(true);
        } else {
            // A null register layout makes this branch do nothing; it is not an error.
            if (activity.registerLayout != null) {
                activity.registerLayout.setBackgroundResource(R.drawable.shape_button_round_light_blue);
            }
            if (activity.registerLayout == null) {
                return;
            }
            activity.registerLayout.setEnabled(false);
        }
    }
}
