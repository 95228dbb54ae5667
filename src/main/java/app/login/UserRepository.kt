/*
 * Wraps the user account API calls as suspend functions that each move to the IO dispatcher, call
 * the service from ApiClient and reduce the reply's code, data and message to a simple result.
 * getUserInfo and logout pass the token stored in SpUtil, while the other calls pass null. The
 * first four methods report failures themselves by toasting on the Main dispatcher and returning
 * null or false. register and resetPassword instead return a Pair and leave the message to the
 * caller. Every error path reads AppContext.context, so that must be set before any of these
 * methods fail.
 */
package app.login

import android.util.Log
import app.network.ApiClient
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.api.RegisterRequest
import com.daldalin.mibandvelabox.business.bean.api.ResetPasswordRequest
import com.daldalin.mibandvelabox.business.bean.api.UserInfoResponse
import com.daldalin.mibandvelabox.utils.AppContext
import com.daldalin.mibandvelabox.utils.GsonHelper
import com.daldalin.mibandvelabox.utils.SpUtil
import com.daldalin.mibandvelabox.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 用户数据仓库，封装用户相关的API调用
 */
class UserRepository {

    /**
     * 获取用户信息
     *
     * @param email 用户邮箱
     * @return UserInfoResponse?，获取到的用户信息，失败时返回null
     */
    suspend fun getUserInfo(email: String): UserInfoResponse? {

        // The try/catch is an expression, so its last value in either branch becomes the method's
        // result.
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClient.getService(SpUtil.getToken())
                    .getUserInfo(email)
                // Only code 200 counts as success, and response.data is then returned as is, so a
                // 200 reply with no data still yields null.
                if (response.code == 200) {
                    response.data
                } else {
                    // Toasts must be shown on the Main dispatcher; after the toast the IO block
                    // goes on to return null.
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(response.message)
                    }
                    null
                }
            } catch (error: Exception) {
                Log.d("UserRepository", error.message.toString())
                // The 401 check is a substring test on the exception text. An error message
                // containing "401" selects the token-failed string. Any other message, including a
                // missing one (toString gives "null"), selects the generic network string.
                val errorMsgId = if (error.message.toString().contains("401")) {
                    R.string.network_token_failed
                } else {
                    R.string.network_access_failed
                }
                withContext(Dispatchers.Main) {
                    // This NullPointerException is raised inside the catch block, so it is not
                    // caught here and propagates to the caller.
                    val context = AppContext.context ?: throw NullPointerException("u should init first")
                    ToastUtils.showToast(context.getString(errorMsgId))
                }
                null
            }
        }
    }

    /**
     * 获取验证码
     *
     * @param email 邮箱
     * @return Boolean，true 表示成功，false 表示失败
     */
    suspend fun getVerificationCode(email: String): Boolean {

        return withContext(Dispatchers.IO) {
            try {
                // The captcha request is sent without a token.
                val response = ApiClient.getService(null)
                    .getCaptcha(email)
                if (response.code == 200) {
                    // data serves as the Boolean result, so a 200 reply whose data is false
                    // returns false with no toast.
                    response.data
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(response.message)
                    }
                    false
                }
            } catch (error: Exception) {
                Log.d("UserRepository", error.message.toString())
                // Unlike the token-bearing calls, every exception here gets the generic network
                // message with no 401 check.
                withContext(Dispatchers.Main) {
                    val context = AppContext.context ?: throw NullPointerException("u should init first")
                    ToastUtils.showToast(
                        context.getString(R.string.network_access_failed)
                    )
                }
                false
            }
        }
    }

    /**
     * 用户登录
     *
     * @param email 用户邮箱
     * @return UserInfoResponse?，登录成功后返回用户信息对象，失败时返回null
     */
    suspend fun login(email: String, code: String): UserInfoResponse? {

        return withContext(Dispatchers.IO) {
            try {
                // Login sends the email and code without a token.
                val response = ApiClient.getService(null)
                    .loginByEmail(email, code)
                if (response.code == 200) {
                    response.data
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(response.message)
                    }
                    null
                }
            } catch (error: Exception) {
                Log.d("UserRepository", error.message.toString())
                withContext(Dispatchers.Main) {
                    val context = AppContext.context ?: throw NullPointerException("u should init first")
                    ToastUtils.showToast(
                        context.getString(R.string.network_access_failed)
                    )
                }
                null
            }
        }
    }

    /**
     * 用户登出
     *
     * @return String?，登出成功时返回的数据，失败时返回null
     */
    suspend fun logout(): String? {

        return withContext(Dispatchers.IO) {
            try {
                // The stored token authorizes the logout request, which is why a 401 can occur
                // here.
                val response = ApiClient.getService(SpUtil.getToken())
                    .logout()
                if (response.code == 200) {
                    response.data
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(response.message)
                    }
                    null
                }
            } catch (error: Exception) {
                Log.d("UserRepository", error.message.toString())
                // Uses the same substring mapping as getUserInfo: "401" in the message selects the
                // token-failed string, and anything else selects the generic one.
                val errorMsgId = if (error.message.toString().contains("401")) {
                    R.string.network_token_failed
                } else {
                    R.string.network_access_failed
                }
                withContext(Dispatchers.Main) {
                    val context = AppContext.context ?: throw NullPointerException("u should init first")
                    ToastUtils.showToast(context.getString(errorMsgId))
                }
                null
            }
        }
    }

    /**
     * 用户注册
     *
     * @param request RegisterRequest，注册请求的对象
     * @return Pair<Boolean，String?>，第一个元素表示注册是否成功，第二个元素是注册返回的消息
     */
    suspend fun register(request: RegisterRequest): Pair<Boolean, String?> {

        // Serialization runs on the caller's dispatcher before the switch to IO, and the body is
        // tagged as UTF-8 JSON.
        val jsonData = GsonHelper().toJson(request)
        val requestBody = jsonData.toRequestBody("application/json; charset=utf-8".toMediaType())

        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClient.getService(null)
                    .registerByEmail(requestBody)
                if (response.code == 200) {
                    // On success this returns the server's message, not data; resetPassword
                    // returns data instead.
                    Pair(true, response.message)
                } else {
                    Pair(false, response.message)
                }
            } catch (error: Exception) {
                Log.d("UserRepository", error.message.toString())
                // No toast is shown here; the localized text goes back in the Pair for the caller
                // to display. A missing context still throws past the catch.
                val context = AppContext.context ?: throw NullPointerException("u should init first")
                Pair(false, context.getString(R.string.network_access_failed))
            }
        }
    }

    /**
     * 重置用户密码
     *
     * @param request ResetPasswordRequest，重置密码请求的对象
     * @return Pair<Boolean，String?>，第一个元素表示重置是否成功，第二个元素返回重置相关的数据或消息
     */
    suspend fun resetPassword(request: ResetPasswordRequest): Pair<Boolean, String?> {

        val jsonData = GsonHelper().toJson(request)
        // The body is built in the same way as in register.
        val requestBody = jsonData.toRequestBody("application/json; charset=utf-8".toMediaType())

        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClient.getService(null)
                    .resetPasswordByEmail(requestBody)
                if (response.code == 200) {
                    // On success the second element is response.data, which may be null, while a
                    // failure carries response.message.
                    Pair(true, response.data)
                } else {
                    Pair(false, response.message)
                }
            } catch (error: Exception) {
                Log.d("UserRepository", error.message.toString())
                val context = AppContext.context ?: throw NullPointerException("u should init first")
                // Exceptions collapse to the generic network message with no 401 check.
                Pair(false, context.getString(R.string.network_access_failed))
            }
        }
    }
}
