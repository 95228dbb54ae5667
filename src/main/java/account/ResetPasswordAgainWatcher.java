/*
 * Watches the repeated password field of ForgetPasswordActivity: resetLayout is enabled, with the
 * dark background, only while the new text and emailInput, verificationCodeInput, passwordInput
 * are all non-empty; otherwise it is disabled with the light one.
 */
package account;

import android.view.View;
import android.widget.EditText;

import com.daldalin.mibandvelabox.business.activity.login.ForgetPasswordActivity;

import app.login.FilledFieldsWatcher;

public final class ResetPasswordAgainWatcher extends FilledFieldsWatcher {

    public final ForgetPasswordActivity activity;

    public ResetPasswordAgainWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View button() {
        return activity.resetLayout;
    }

    @Override
    protected EditText[] others() {
        return new EditText[]{activity.emailInput, activity.verificationCodeInput, activity.passwordInput};
    }
}
