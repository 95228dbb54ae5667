/*
 * Watches the new password field of ChangePasswordActivity: confirmLayout is enabled, with the
 * dark background, only while the new text and passwordAgainInput are all non-empty; otherwise it
 * is disabled with the light one.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

import com.daldalin.mibandvelabox.business.activity.login.ChangePasswordActivity;

public final class PasswordWatcher extends FilledFieldsWatcher {

    public final ChangePasswordActivity activity;

    public PasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View button() {
        return activity.confirmLayout;
    }

    @Override
    protected EditText[] others() {
        return new EditText[]{activity.passwordAgainInput};
    }
}
