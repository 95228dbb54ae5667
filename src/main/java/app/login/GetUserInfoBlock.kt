/*
 * Fetches user info for an id in viewModelScope and sets userInfoLive; on any exception it only
 * logs, so the previous value stays.
 */
package app.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun UserViewModel.getUserInfoBlock(userId: String) {
    viewModelScope.launch {
        try {
            val userInfoResponse = repository.getUserInfo(userId)
            _userInfo.value = userInfoResponse
        } catch (e: Exception) {
            // 错误处理
            Log.e("UserViewModel", e.message.toString())
        }
    }
}
