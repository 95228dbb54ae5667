/*
 * Shows the registration screen, which collects email, verification code, user name, password and
 * the password confirmation, each with its own text watcher. Clicks go to shared listener classes
 * that get this activity and a number. The screen watches two view model streams: the
 * verification-code send result, which only shows a toast, and the registration result. On
 * success, the trimmed email is stored under the same "email" key that LoginActivity.onResume
 * reads, the login screen opens and this one finishes. A 60-second countdown drives the get-code
 * button label and is cancelled in onDestroy.
 */
package com.daldalin.mibandvelabox.business.activity.login

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.click.ActionClickListener
import app.click.ActivityClickListener
import app.click.ClickHandler
import app.listener.ClickDispatcher
import app.login.RegisterClickListener
import app.login.RegisterWatcherNoConfirmPassword
import app.login.RegisterWatcherNoEmail
import app.login.RegisterWatcherNoPassword
import app.login.RegisterWatcherNoUsername
import app.login.RegisterWatcherNoVerificationCode
import app.login.UserViewModel
import base.BaseActivity
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.utils.SpUtil
import com.daldalin.mibandvelabox.R

class RegisterActivity : BaseActivity() {

    @JvmField var loginLink: TextView? = null
    @JvmField var getCodeButton: TextView? = null
    @JvmField var backButton: ImageView? = null
    @JvmField var emailInput: EditText? = null
    @JvmField var verificationCodeInput: EditText? = null
    @JvmField var passwordInput: EditText? = null
    @JvmField var userNameInput: EditText? = null
    @JvmField var confirmPasswordInput: EditText? = null
    @JvmField var registerLayout: RelativeLayout? = null
    @JvmField var passwordToggle: ImageView? = null
    @JvmField var confirmPasswordToggle: ImageView? = null
    @JvmField var passwordVisible = false
    @JvmField var confirmPasswordVisible = false

    /**
     * Set first in initViews, so it must not be read before initViews runs.
     */
    lateinit var inputMethodManager: InputMethodManager

    val viewModel: UserViewModel by viewModels()

    /**
     * Counts down for 60000 ms and ticks once per second; creating the object does not start it.
     * Each tick shows whole seconds, truncated, for example 59400 ms becomes "59s". When it
     * finishes, the button is enabled again and its label is restored.
     */
    @JvmField var codeCountDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            getCodeButton?.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            getCodeButton?.isEnabled = true
            getCodeButton?.text = "获取验证码"
        }
    }


    override fun createContentView(): View = View.inflate(this, R.layout.activity_register, null)
    override fun usesToolbar(): Boolean = false

    override fun initViews() {
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // 登陆
        loginLink = rootView?.findViewById(R.id.tvLogin)

        backButton = rootView?.findViewById(R.id.ivBack)
        // 获取验证码
        getCodeButton = rootView?.findViewById(R.id.tvGetCode)
        // 邮箱
        emailInput = rootView?.findViewById(R.id.etEmail)
        // 验证码
        verificationCodeInput = rootView?.findViewById(R.id.etVerificationCode)
        // 用户名
        userNameInput = rootView?.findViewById(R.id.etUserName)
        // 密码
        passwordInput = rootView?.findViewById(R.id.etUserPassword)
        // 确认密码
        confirmPasswordInput = rootView?.findViewById(R.id.etUserPasswordAgain)
        // 注册
        registerLayout = rootView?.findViewById(R.id.rlRegister)
        // 密码显示
        passwordToggle = rootView?.findViewById(R.id.ivPasswordDisplay)
        // 确认密码显示
        confirmPasswordToggle = rootView?.findViewById(R.id.ivPasswordDisplay1)

        // A true value selects the success message and false selects the error message. Null means
        // nothing has been sent yet and is skipped.
        viewModel.verificationSentLive.observe(this) {
            if (it != null) {
                val messageId = if (it) R.string.get_code_success else R.string.get_code_error
                ToastUtils.show(getString(messageId))
            }
        }

        // The pair holds a success flag and a message. The message is shown whatever the outcome,
        // and only success moves on to login.
        viewModel.registerResultLive.observe(this) {
            if (it != null) {
                val activity = this@RegisterActivity
                val isSuccess = it.first
                ToastUtils.show(it.second)
                if (isSuccess) {
                    // Saved before the login screen starts, so its onResume fills in the address
                    // just registered.
                    SpUtil.putString("email", emailInput?.text.toString().trim())
                    LoginActivity.start(activity)
                    // Finishing after starting login drops this screen from the back stack.
                    activity.finish()
                }
            }
        }

        // The number selects the action each shared listener class performs
        backButton?.setOnClickListener(RegisterClickListener(this, 0))
        loginLink?.setOnClickListener(ActionClickListener(this, 17))
        passwordToggle?.setOnClickListener(ClickDispatcher(this, 12))
        confirmPasswordToggle?.setOnClickListener(ClickHandler(this, 14))
        getCodeButton?.setOnClickListener(ActivityClickListener(this, 12))
        emailInput?.addTextChangedListener(RegisterWatcherNoEmail(this))
        verificationCodeInput?.addTextChangedListener(RegisterWatcherNoVerificationCode(this))
        userNameInput?.addTextChangedListener(RegisterWatcherNoUsername(this))
        passwordInput?.addTextChangedListener(RegisterWatcherNoPassword(this))
        confirmPasswordInput?.addTextChangedListener(RegisterWatcherNoConfirmPassword(this))
        registerLayout?.setOnClickListener(RegisterClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks, so onTick and onFinish do not touch the button after
        // the activity is gone.
        codeCountDownTimer.cancel()
    }
}
