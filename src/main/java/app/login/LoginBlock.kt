/*
 * Logs in through the repository; being suspend, it runs in the caller's coroutine, which must be
 * on the main thread.
 */
package app.login

import android.util.Log

suspend internal  fun UserViewModel.loginBlock(email: String, code: String) {
    try {
        val response = repository.login(email, code)
        _loginResult.value = response
    } catch (e: Exception) {
        // 错误处理
        Log.e("UserViewModel", e.message.toString())
    }
}
