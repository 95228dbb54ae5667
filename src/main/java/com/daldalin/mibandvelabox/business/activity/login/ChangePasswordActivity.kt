/*
 * Screen for entering a new password twice. initData looks up the two password fields, their
 * show/hide icons, the back button and the confirm area. It then attaches text watchers and click
 * listeners, each of which gets this activity and an integer code. The listeners work through the
 * public fields, so the views must be found before any of them fire. The title bar shows the
 * change-password string.
 */
package com.daldalin.mibandvelabox.business.activity.login

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import app.click.ClickHandler
import app.click.ActionClickListener
import app.click.ActivityClickListener
import app.listener.ClickDispatcher
import app.login.PasswordAgainWatcher
import app.login.PasswordWatcher
import com.daldalin.mibandvelabox.R
import base.BaseActivity

class ChangePasswordActivity : BaseActivity() {
    @JvmField var passwordInput: EditText? = null
    @JvmField var passwordAgainInput: EditText? = null
    @JvmField var confirmLayout: RelativeLayout? = null
    @JvmField var passwordDisplayToggle: ImageView? = null
    @JvmField var passwordAgainDisplayToggle: ImageView? = null
    @JvmField var backButton: ImageView? = null
    /**
     * Each flag starts false and belongs to one field, so the two toggles keep separate state.
     */
    @JvmField var passwordVisible: Boolean = false
    @JvmField var passwordAgainVisible: Boolean = false
    @JvmField var inputMethodManager: InputMethodManager? = null

    override fun initData() {
        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        passwordInput = contentView?.findViewById(R.id.etUserPassword)
        passwordAgainInput = contentView?.findViewById(R.id.etUserPasswordAgain)
        backButton = contentView?.findViewById(R.id.ivBack)
        confirmLayout = contentView?.findViewById(R.id.rlConfirm)
        passwordDisplayToggle = contentView?.findViewById(R.id.ivPasswordDisplay)
        passwordAgainDisplayToggle = contentView?.findViewById(R.id.ivPasswordDisplay1)
        backButton?.setOnClickListener(ActionClickListener(this, 14))
        passwordInput?.addTextChangedListener(PasswordWatcher(this))
        passwordAgainInput?.addTextChangedListener(PasswordAgainWatcher(this))
        passwordDisplayToggle?.setOnClickListener(ClickDispatcher(this, 9))
        passwordAgainDisplayToggle?.setOnClickListener(ClickHandler(this, 11))
        confirmLayout?.setOnClickListener(ActivityClickListener(this, 9))
    }

    override fun createContentView(): View? {
        return View.inflate(this, R.layout.activity_change_password, null)
    }

    /**
     * Paired with getTitleText below, which supplies the change-password string used as the title
     * text.
     */
    override fun useSimpleTitle(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return getString(R.string.change_password)
    }
}
