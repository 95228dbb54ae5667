/*
 * Handles a password reset by email. initData wires the email, code and two password fields, the
 * show/hide icons and the click listeners. It then observes two LiveData results from the
 * activity-scoped UserViewModel. A send-code result only shows a success or error toast. A reset
 * result shows the server message and then either returns to login with the email saved or stays
 * on this screen. The countdown relabels the get-code button each second and re-enables it after a
 * minute, and onDestroy cancels it.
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
import androidx.lifecycle.Observer
import app.click.ActivityClickDispatcher
import app.click.ActionClickListener
import app.click.ActivityClickListener
import app.listener.ClickDispatcher
import app.click.ClickHandler
import app.login.EmailWatcher
import app.login.ResetPasswordWatcher
import account.ResetPasswordAgainWatcher
import app.login.UserViewModel
import app.login.VerificationCodeWatcher
import com.daldalin.mibandvelabox.R
import base.BaseActivity
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.utils.SpUtil

class ForgetPasswordActivity : BaseActivity() {
    @JvmField var getCodeButton: TextView? = null
    @JvmField var backButton: ImageView? = null
    @JvmField var emailInput: EditText? = null
    @JvmField var verificationCodeInput: EditText? = null
    @JvmField var passwordInput: EditText? = null
    @JvmField var passwordAgainInput: EditText? = null
    @JvmField var resetLayout: RelativeLayout? = null
    @JvmField var passwordDisplayToggle: ImageView? = null
    @JvmField var passwordAgainDisplayToggle: ImageView? = null
    @JvmField var passwordVisible: Boolean = false
    @JvmField var passwordAgainVisible: Boolean = false
    @JvmField var inputMethodManager: InputMethodManager? = null
    /**
     * viewModels scopes the model to this activity, so it survives configuration changes and its
     * LiveData can be observed with this activity as lifecycle owner.
     */
    val viewModel: UserViewModel by viewModels()

    /**
     * Runs 60000 ms with 1000 ms ticks. A CountDownTimer only runs once start is called, and this
     * one instance is reused for each countdown.
     */
    @JvmField var countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left by integer division; 59400 ms, for example, becomes 59s.
            getCodeButton?.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            // Makes the button usable again, so another code can be requested once the minute is
            // over.
            getCodeButton?.isEnabled = true
            getCodeButton?.text = "获取验证码"
        }
    }

    override fun initData() {
        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        backButton = contentView?.findViewById(R.id.ivBack)
        getCodeButton = contentView?.findViewById(R.id.tvGetCode)
        emailInput = contentView?.findViewById(R.id.etEmail)
        verificationCodeInput = contentView?.findViewById(R.id.etVerificationCode)
        passwordInput = contentView?.findViewById(R.id.etUserPassword)
        passwordAgainInput = contentView?.findViewById(R.id.etUserPasswordAgain)
        resetLayout = contentView?.findViewById(R.id.rlResetPassword)
        passwordDisplayToggle = contentView?.findViewById(R.id.ivPasswordDisplay)
        passwordAgainDisplayToggle = contentView?.findViewById(R.id.ivPasswordDisplay1)
        backButton?.setOnClickListener(ActivityClickDispatcher(this, 9))
        passwordDisplayToggle?.setOnClickListener(ActivityClickListener(this, 10))
        passwordAgainDisplayToggle?.setOnClickListener(ClickDispatcher(this, 10))
        getCodeButton?.setOnClickListener(ActionClickListener(this, 15))
        emailInput?.addTextChangedListener(EmailWatcher(this))
        verificationCodeInput?.addTextChangedListener(VerificationCodeWatcher(this))
        passwordInput?.addTextChangedListener(ResetPasswordWatcher(this))
        passwordAgainInput?.addTextChangedListener(ResetPasswordAgainWatcher(this))
        resetLayout?.setOnClickListener(ClickHandler(this, 12))

        // A null value is ignored; true shows the success string and false the error string.
        viewModel.verificationSentLive.observe(this, Observer {
            it?.let { success ->
                ToastUtils.showToast(
                    if (success) getString(R.string.get_code_success) else getString(
                        R.string.get_code_error
                    )
                )
            }
        })
        // The result is a pair of a success flag and a message, and the message is shown in both
        // branches.
        viewModel.resetResultLive.observe(this, Observer { result ->
            result?.let { r1 ->
                if (r1.first) {
                    ToastUtils.showToast(r1.second)
                    if (r1.first) {
                        // The trimmed email is stored under the email key before the screen
                        // switches, so it persists past this activity.
                        SpUtil.putString(
                            "email",
                            emailInput?.text.toString().trim()
                        )
                        LoginActivity.start(this)
                        // finish removes this screen, so pressing back from login does not return
                        // to the reset form.
                        finish()
                    }
                } else {
                    ToastUtils.showToast(r1.second)
                }
            }

        })
    }

    override fun createContentView(): View? {
        return View.inflate(this, R.layout.activity_forget_password, null)
    }

    override fun useSimpleTitle(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops pending ticks from updating the button of a destroyed activity.
        countDownTimer.cancel()
    }
}
