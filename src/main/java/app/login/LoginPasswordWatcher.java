/*
 * Watches the password field of LoginActivity: loginLayout is enabled, with the dark background,
 * only while the new text and emailInput are all non-empty; otherwise it is disabled with the
 * light one.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;

public final class LoginPasswordWatcher extends FilledFieldsWatcher {

    public final LoginActivity activity;

    public LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View button() {
        return activity.loginLayout;
    }

    @Override
    protected EditText[] others() {
        return new EditText[]{activity.emailInput};
    }
}
