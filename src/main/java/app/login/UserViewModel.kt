/*
 * Holds the login screens' results. Each backing MutableLiveData is internal so the block
 * extension functions in this package can write to it, while screens observe the read-only
 * LiveData getters. A failed call is logged and leaves the matching value unchanged.
 */
package app.login

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daldalin.mibandvelabox.business.bean.api.UserInfoResponse
import kotlinx.coroutines.launch

class UserViewModel : ViewModel() {

    /**
     * One repository per ViewModel instance, shared by every block function.
     */
    internal val repository = UserRepository()

    /**
     * 登陆成功后的自己信息
     */
    internal val _loginResult = MutableLiveData<UserInfoResponse>()
    val loginResultLive: LiveData<UserInfoResponse> get() = _loginResult

    /**
     * 获取到的用户信息
     */
    internal val _userInfo = MutableLiveData<UserInfoResponse>()
     val userInfoLive: LiveData<UserInfoResponse> get() = _userInfo

    /**
     * 验证码是否发送成功
     */
    internal val _verificationSent = MutableLiveData<Boolean>()
    val verificationSentLive: LiveData<Boolean> get() = _verificationSent

    /**
     * 注册信息
     */
    internal val _registerResult = MutableLiveData<Pair<Boolean, String?>>()
    val registerResultLive: LiveData<Pair<Boolean, String?>> get() = _registerResult

    /**
     * 修改密码信息
     */
    internal val _resetResult = MutableLiveData<Pair<Boolean, String?>>()
    val resetResultLive: LiveData<Pair<Boolean, String?>> get() = _resetResult


    fun getVerification(email: String) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val response = repository.getVerificationCode(email)
                // Assigning value needs the main thread, which viewModelScope's default dispatcher
                // provides.
                _verificationSent.value = response
            } catch (e: Exception) {
                // 错误处理
                Log.e("UserViewModel", e.message.toString())
            }
        }
    }

    /** The register and forget-password screens ask for the code under these names. */
    fun sendCode(email: String) = getVerification(email)

    fun sendVerificationCode(email: String) = getVerification(email)

}
