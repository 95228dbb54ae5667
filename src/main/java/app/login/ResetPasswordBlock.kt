/*
 * Sends the reset request and sets resetResultLive to the returned Pair; any exception is only
 * logged, so observers get no update.
 */
package app.login

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.daldalin.mibandvelabox.business.bean.api.ResetPasswordRequest

internal suspend fun UserViewModel.resetPasswordBlock(request: ResetPasswordRequest) {
    try {
        val response = repository.resetPassword(request)
        _resetResult.value = response
    } catch (e: Exception) {
        // 错误处理
        Log.e("UserViewModel", e.message.toString())
    }
}

/** The block as Java launches it: new ResetPasswordBlock(viewModel, request, null) in viewModelScope. */
class ResetPasswordBlock(
    private val viewModel: UserViewModel,
    private val request: ResetPasswordRequest,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resetPasswordBlock(request)
}
