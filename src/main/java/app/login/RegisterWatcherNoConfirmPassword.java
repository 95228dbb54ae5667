/*
 * Re-evaluates the register button after the attached field changes. Its new text must be
 * non-empty, and so must the user name, verification code, password and email inputs read from the
 * activity at that moment. The before and on callbacks are intentionally empty hooks.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;

import text.EditTextUtils;

/**
 * 当前内容与用户名、验证码、密码、邮箱均不为空时启用注册按钮，否则禁用
 */
public final class RegisterWatcherNoConfirmPassword implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterWatcherNoConfirmPassword(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The confirmation field is not re-read; s stands for it. Evaluation short-circuits, so a
        // null or empty s stops before any getLength call.
        if (!(s == null || s.length() <= 0) && EditTextUtils.getLength(activity.userNameInput == null ? null : activity.userNameInput.getText()) > 0
                && EditTextUtils.getLength(activity.verificationCodeInput == null ? null : activity.verificationCodeInput.getText()) > 0
                && EditTextUtils.getLength(activity.passwordInput == null ? null : activity.passwordInput.getText()) > 0
                && EditTextUtils.getLength(activity.emailInput == null ? null : activity.emailInput.getText()) > 0) {
            // The dark background is paired with enabling and the light one with disabling. If
            // registerLayout is null, the method returns without changing anything.
            if (activity.registerLayout != null) {
                activity.registerLayout.setBackgroundResource(R.drawable.shape_button_round_dark_blue);
            }
            if (activity.registerLayout == null) {
                return;
            }
            activity.registerLayout.setEnabled(true);
        } else {
            // This branch is reached when s is empty or any of the user name, verification code,
            // password or email fields is empty.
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
