/*
 * Calls logout on the IO dispatcher, then on the main thread shows the returned text, resets the
 * stored session keys and finishes the activity.
 */
package app.login

import android.util.Log
import com.daldalin.mibandvelabox.business.activity.my.MyInfoActivity
import com.daldalin.mibandvelabox.utils.SpUtil
import kotlinx.coroutines.Dispatchers
import com.daldalin.mibandvelabox.utils.ToastUtils.show
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun UserViewModel.logoutBlock(myInfoActivity: MyInfoActivity){
    try {
        var data : String? = null
        // 进入 io 线程
        withContext(Dispatchers.IO) {
            // data is a captured var so the IO block can hand its result to the main-thread block.
            data = repository.logout()
        }
        //回到 main 线程
        withContext(Dispatchers.Main){
        // 主线程操作 UI 组件
            data?.let {
                show(it)
                SpUtil.setToken("")
                SpUtil.putLong("user_id", 0)
                SpUtil.putInt("device_type", -1)
                SpUtil.putString("user_name", "")
                myInfoActivity.finish()
            }
        }
    }catch (e: Exception) {
        // 错误处理
        Log.e("UserViewModel", e.message.toString())
    }

}

/** The block as Java launches it: new LogoutBlock(viewModel, myInfoActivity, null) in viewModelScope. */
class LogoutBlock(
    private val viewModel: UserViewModel,
    private val myInfoActivity: MyInfoActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logoutBlock(myInfoActivity)
}
