/*
 * Fetches user info for an id in viewModelScope and sets userInfoLive; on any exception it only
 * logs, so the previous value stays.
 */
package app.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal fun UserViewModel.getUserInfoBlock(userId: String) {
    viewModelScope.launch {
        try {
            val userInfoResponse = repository.getUserInfo(userId)
            // The repository answers null on a failure it already reported; the previous value stays.
            if (userInfoResponse != null) _userInfo.value = userInfoResponse
        } catch (e: Exception) {
            // 错误处理
            Log.e("UserViewModel", e.message.toString())
        }
    }
}

/** The fetch as Java launches it: new GetUserInfoBlock(viewModel, email, null) in viewModelScope. */
class GetUserInfoBlock(
    private val viewModel: UserViewModel,
    private val email: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getUserInfoBlock(email)
}
