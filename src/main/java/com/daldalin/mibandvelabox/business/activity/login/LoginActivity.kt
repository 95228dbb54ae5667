/*
 * Shows the login screen: it binds its views from rootView, attaches shared click listeners and
 * text watchers, and watches the view model for a login result. A non-null result stores the
 * token, user id, email and user name through SpUtil, shows a success toast and closes the screen.
 * onResume fills the email field from the stored email, so an address saved by RegisterActivity
 * after sign-up appears here.
 */
package com.daldalin.mibandvelabox.business.activity.login

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.click.ActionClickListener
import app.click.ActivityClickDispatcher
import app.click.ActivityClickListener
import app.click.ClickHandler
import app.listener.ClickDispatcher
import app.login.LoginEmailWatcher
import app.login.LoginPasswordWatcher
import app.login.UserViewModel
import base.BaseActivity
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.utils.SpUtil
import com.daldalin.mibandvelabox.R

class LoginActivity : BaseActivity() {

    @JvmField var registerLink: TextView? = null
    @JvmField var backButton: ImageView? = null
    @JvmField var loginLayout: RelativeLayout? = null
    @JvmField var emailInput: EditText? = null
    @JvmField var passwordInput: EditText? = null
    @JvmField var passwordToggle: ImageView? = null
    @JvmField var forgetPasswordLink: TextView? = null
    @JvmField var passwordVisible: Boolean = false
    /**
     * Set first in initViews, so reading it before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputMethodManager: InputMethodManager

    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    val viewModel: UserViewModel by viewModels()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // RegisterActivity calls this after a successful registration, then finishes itself.
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }

    }


    /**
     * Inflated with no parent, so the layout's root layout params are not applied from any
     * container.
     */
    override fun createContentView(): View = View.inflate(this, R.layout.activity_login, null)
    override fun usesToolbar(): Boolean = false

    override fun initViews() {
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // 注册
        registerLink = rootView?.findViewById(R.id.tvRegister)

        backButton = rootView?.findViewById(R.id.ivBack)
        // 登录
        loginLayout = rootView?.findViewById(R.id.rlLogin)
        // 邮箱
        emailInput = rootView?.findViewById(R.id.etUserEmail)
        // 密码
        passwordInput = rootView?.findViewById(R.id.etUserPassword)
        // 密码显示
        passwordToggle = rootView?.findViewById(R.id.ivPasswordDisplay)
        // 忘记密码
        forgetPasswordLink = rootView?.findViewById(R.id.tvForgetPassword)

        // The number selects the action each shared listener class performs
        backButton?.setOnClickListener(ActivityClickDispatcher(this, 10))
        passwordToggle?.setOnClickListener(ActionClickListener(this, 16))
        registerLink?.setOnClickListener(ActivityClickListener(this, 11))
        forgetPasswordLink?.setOnClickListener(ClickDispatcher(this, 11))
        emailInput?.addTextChangedListener(LoginEmailWatcher(this))
        passwordInput?.addTextChangedListener(LoginPasswordWatcher(this))
        // Tied to this activity's lifecycle, so results arrive only while it is started. A null
        // value means no result yet and is ignored.
        viewModel.loginResultLive.observe(this) {
            if (it != null) {
                val context = this@LoginActivity
                // All values are written before finish, so the next screen can already read them.
                SpUtil.saveToken(it.token)
                SpUtil.putNumber("user_id", it.userId)
                SpUtil.putString("email", it.email)
                val userName = it.userName
                SpUtil.putString("user_name", userName)
                ToastUtils.show(context.getString(R.string.login_success))
                context.finish()
            }
        }
        loginLayout?.setOnClickListener(ClickHandler(this, 13))
    }

    override fun onResume() {
        super.onResume()
        // The empty default means that when nothing is stored, the field keeps whatever the user
        // typed. This runs on every resume and replaces typed text whenever an email is saved.
        val savedEmail = SpUtil.getString("email", "")!!
        if (savedEmail.isNotEmpty()) {
            emailInput?.setText(savedEmail)
        }
    }
}
