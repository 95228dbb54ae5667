/*
 * Decides after each edit of the attached field whether the register button should be enabled. It
 * checks that field's text together with the user name, verification code, email and confirmation
 * inputs read from the activity, and it sets the button's background and enabled flag in the same
 * pass.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;

import text.EditTextUtils;

/**
 * 当前内容与用户名、验证码、邮箱、确认密码均不为空时启用注册按钮，否则禁用
 */
public final class RegisterWatcherNoPassword implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterWatcherNoPassword(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        // The password input itself is skipped here and email is checked instead. For example, s =
        // "x" with an empty email stops at the third test and disables the button.
        if (!(s == null || s.length() <= 0) && EditTextUtils.getLength(activity.userNameInput == null ? null : activity.userNameInput.getText()) > 0
                && EditTextUtils.getLength(activity.verificationCodeInput == null ? null : activity.verificationCodeInput.getText()) > 0
                && EditTextUtils.getLength(activity.emailInput == null ? null : activity.emailInput.getText()) > 0
                && EditTextUtils.getLength(activity.confirmPasswordInput == null ? null : activity.confirmPasswordInput.getText()) > 0) {
            // The visual state is updated before the enabled flag, so the two stay paired; a
            // missing layout leaves both untouched.
            if (activity.registerLayout != null) {
                activity.registerLayout.setBackgroundResource(R.drawable.shape_button_round_dark_blue);
            }
            if (activity.registerLayout == null) {
                return;
            }
            activity.registerLayout.setEnabled(true);
        } else {
            // This path is taken when s is null or empty, or when any checked field is empty.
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
