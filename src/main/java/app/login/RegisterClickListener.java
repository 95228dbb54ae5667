/*
 * Handles taps on the register screen's buttons. Mode 0 closes the activity. Any other mode hides
 * the soft keyboard, copies four text fields into a RegisterRequest, checks them in a fixed order,
 * and then either shows one toast for the first failed check or starts the registration coroutine.
 * The activity's public input fields are read on every click, and any field that is null is
 * skipped rather than dereferenced.
 */
package app.login;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;
import com.daldalin.mibandvelabox.business.bean.api.RegisterRequest;

import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Checks;
import app.util.Patterns;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RegisterClickListener implements View.OnClickListener {

    /** 0 为返回，其他为注册 */
    public final int mode;

    public final RegisterActivity activity;


    public RegisterClickListener(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // The keyboard is hidden on every registration tap, whether or not validation
                // passes later. The window token comes from the email field only, and null is
                // passed when that field is missing.
                InputMethodManager inputMethodManager = activity.inputMethodManager;
                if (inputMethodManager != null) {
                    EditText tokenInput = activity.emailInput;
                    inputMethodManager.hideSoftInputFromWindow(tokenInput != null ? tokenInput.getWindowToken() : null, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Each field's text goes through StringsKt.trim and is stored as a String,
                // so the checks below see the processed values rather than the raw Editable
                // contents.
                RegisterRequest request = new RegisterRequest();
                EditText emailInput = activity.emailInput;
                request.setEmail(StringsKt.trim(String.valueOf(emailInput != null ? emailInput.getText() : null)).toString());
                EditText userNameInput = activity.userNameInput;
                request.setUserName(StringsKt.trim(String.valueOf(userNameInput != null ? userNameInput.getText() : null)).toString());
                EditText passwordInput = activity.passwordInput;
                request.setUserPassword(StringsKt.trim(String.valueOf(passwordInput != null ? passwordInput.getText() : null)).toString());
                EditText verificationCodeInput = activity.verificationCodeInput;
                request.setVerificationCode(StringsKt.trim(String.valueOf(verificationCodeInput != null ? verificationCodeInput.getText() : null)).toString());

                // 依次校验各输入项，出错时提示对应信息
                String message;
                // The checks run in this order: email empty, email format, verification code, user
                // name, password, confirmation empty, mismatch, then password format. For example,
                // a valid email with an empty code and an empty password reports only the code
                // message.
                String email = request.getEmail();
                if (email == null || email.length() == 0) {
                    message = "\u8bf7\u8f93\u5165\u90ae\u7bb1";
                } else if (!Patterns.isEmail(request.getEmail())) {
                    message = "\u8bf7\u68c0\u67e5\u90ae\u7bb1\u683c\u5f0f";
                } else {
                    String verificationCode = request.getVerificationCode();
                    if (verificationCode == null || verificationCode.length() == 0) {
                        message = "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801";
                    } else {
                        String userName = request.getUserName();
                        if (userName == null || userName.length() == 0) {
                            message = "\u8bf7\u8f93\u5165\u7528\u6237\u540d";
                        } else {
                            String userPassword = request.getUserPassword();
                            if (userPassword == null || userPassword.length() == 0) {
                                message = "\u8bf7\u8f93\u5165\u5bc6\u7801";
                            } else {
                                // The confirmation is read only here and is not put into the
                                // request.
                                EditText confirmPasswordInput = activity.confirmPasswordInput;
                                String confirmPassword = StringsKt.trim(String.valueOf(confirmPasswordInput != null ? confirmPasswordInput.getText() : null)).toString();
                                if (confirmPassword.length() == 0) {
                                    message = "\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801";
                                } else if (!Checks.areEqual(request.getUserPassword(), confirmPassword)) {
                                    message = "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4";
                                } else {
                                    if (Patterns.isPassword(request.getUserPassword())) {
                                        // 校验通过，在 ViewModel 的协程作用域中发起注册
                                        UserViewModel viewModel = activity.getViewModel();
                                        // Returning here skips the toast, so a successful tap
                                        // shows nothing from this listener.
                                        BuildersKt.launch(Checks.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterBlock(viewModel, request, null));
                                        return;
                                    }
                                    message = activity.getString(R.string.password_tip);
                                }
                            }
                        }
                    }
                }
                // Every failed check assigns message before reaching this line.
                ToastUtils.show(message);
                break;
        }
    }
}
