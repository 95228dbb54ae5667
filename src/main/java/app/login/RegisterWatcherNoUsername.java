/*
 * Each edit of the attached field decides whether the register button is usable. The new text must
 * be non-empty, and so must the email, verification code, password and confirmation inputs held by
 * the activity. The button state changes only when this watcher's own field is edited.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;

import text.EditTextUtils;

/**
 * 当前内容与邮箱、验证码、密码、确认密码均不为空时启用注册按钮，否则禁用
 */
public final class RegisterWatcherNoUsername implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterWatcherNoUsername(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        // The user name input is not consulted. A missing input reaches EditTextUtils.getLength as
        // null, and the first zero-length field ends the chain.
        if (!(s == null || s.length() <= 0) && EditTextUtils.getLength(activity.emailInput == null ? null : activity.emailInput.getText()) > 0
                && EditTextUtils.getLength(activity.verificationCodeInput == null ? null : activity.verificationCodeInput.getText()) > 0
                && EditTextUtils.getLength(activity.passwordInput == null ? null : activity.passwordInput.getText()) > 0
                && EditTextUtils.getLength(activity.confirmPasswordInput == null ? null : activity.confirmPasswordInput.getText()) > 0) {
            // The background resource is set before enabling. When registerLayout is null, the
            // method returns without touching anything.
            if (activity.registerLayout != null) {
                activity.registerLayout.setBackgroundResource(R.drawable.shape_button_round_dark_blue);
            }
            if (activity.registerLayout == null) {
                return;
            }
            activity.registerLayout.setEnabled(true);
        } else {
            // This branch is reached whenever s is null, s is empty, or any of the four other
            // fields measures zero length.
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
