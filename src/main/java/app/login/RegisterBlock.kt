/*
 * Registers through the repository and sets registerResultLive to the returned Pair; exceptions
 * are only logged, and the caller's coroutine must be on the main thread.
 */
package app.login

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.daldalin.mibandvelabox.business.bean.api.RegisterRequest

suspend  internal fun UserViewModel.registerBlock(request: RegisterRequest) {
    try {
        val response = repository.register(request)
        _registerResult.value = response
    } catch (e: Exception) {
        // 错误处理
        Log.e("UserViewModel", e.message.toString())
    }
}

/** The block as Java launches it: new RegisterBlock(viewModel, request, null) in viewModelScope. */
class RegisterBlock(
    private val viewModel: UserViewModel,
    private val request: RegisterRequest,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.registerBlock(request)
}
