/*
 * Logs in through the repository; being suspend, it runs in the caller's coroutine, which must be
 * on the main thread.
 */
package app.login

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend internal  fun UserViewModel.loginBlock(email: String, code: String) {
    try {
        val response = repository.login(email, code)
        _loginResult.value = response
    } catch (e: Exception) {
        // 错误处理
        Log.e("UserViewModel", e.message.toString())
    }
}

/** The block as Java launches it: new LoginBlock(viewModel, email, password, null) in viewModelScope. */
class LoginBlock(
    private val viewModel: UserViewModel,
    private val email: String,
    private val code: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loginBlock(email, code)
}
