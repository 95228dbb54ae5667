/*
 * Recomputes the register button's state after each edit of the field this watcher is attached to.
 * Only afterTextChanged acts. It reads the other four inputs directly from the activity, so the
 * result reflects their current contents rather than any stored flags.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;

import text.EditTextUtils;

/**
 * 当前内容与用户名、验证码、密码、确认密码均不为空时启用注册按钮，否则禁用
 */
public final class RegisterWatcherNoEmail implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterWatcherNoEmail(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        // s is tested first, then the other fields are measured with EditTextUtils.getLength, and
        // a missing field is passed to it as null. The && chain stops at the first empty field:
        // for example, s = "a" with an empty password never reads the confirmation and goes to the
        // else branch.
        if (!(s == null || s.length() <= 0) && EditTextUtils.getLength(activity.userNameInput == null ? null : activity.userNameInput.getText()) > 0
                && EditTextUtils.getLength(activity.verificationCodeInput == null ? null : activity.verificationCodeInput.getText()) > 0
                && EditTextUtils.getLength(activity.passwordInput == null ? null : activity.passwordInput.getText()) > 0
                && EditTextUtils.getLength(activity.confirmPasswordInput == null ? null : activity.confirmPasswordInput.getText()) > 0) {
            // The background is set before the enabled flag; without a register layout, both steps
            // are skipped.
            if (activity.registerLayout != null) {
                activity.registerLayout.setBackgroundResource(R.drawable.shape_button_round_dark_blue);
            }
            if (activity.registerLayout == null) {
                return;
            }
            activity.registerLayout.setEnabled(true);
        } else {
            // Any single empty field, including s itself, lands here.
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
