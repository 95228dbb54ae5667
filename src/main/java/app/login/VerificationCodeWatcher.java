/*
 * Watches the verification code field of ForgetPasswordActivity: resetLayout is enabled, with the
 * dark background, only while the new text and emailInput, passwordInput, passwordAgainInput are
 * all non-empty; otherwise it is disabled with the light one.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

import com.daldalin.mibandvelabox.business.activity.login.ForgetPasswordActivity;

public final class VerificationCodeWatcher extends FilledFieldsWatcher {

    public final ForgetPasswordActivity activity;

    public VerificationCodeWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View button() {
        return activity.resetLayout;
    }

    @Override
    protected EditText[] others() {
        return new EditText[]{activity.emailInput, activity.passwordInput, activity.passwordAgainInput};
    }
}
