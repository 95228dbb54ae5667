/*
 * Retrofit callback for a password change request. A successful reply with data shows that data,
 * clears the stored session values and relaunches the app at its launch activity. A successful
 * reply without data only shows its message. HTTP errors and failures show a string resource read
 * through the held activity.
 */
package app.login

import android.content.Intent
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.activity.login.ChangePasswordActivity
import com.daldalin.mibandvelabox.business.bean.api.ApiResponse
import com.daldalin.mibandvelabox.utils.AppContext
import com.daldalin.mibandvelabox.utils.SpUtil
import com.daldalin.mibandvelabox.utils.LogUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.daldalin.mibandvelabox.utils.ToastUtils.show

/**
 * 密码修改后，若修改成功则注销用户
 */
class ChangePasswordCallback (private val activity:ChangePasswordActivity): Callback<ApiResponse<String>> {

    override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
        if (response.isSuccessful) {
            val chanageResponse = response.body() as ApiResponse<String>
            // With no data, only the message is shown and the stored values stay as they were.
            if(chanageResponse.data==null){
                show(chanageResponse.message)
            }else{
                show(chanageResponse.data)
                // These are the same four keys and values that logoutBlock writes.
                SpUtil.setToken("")
                SpUtil.putLong("user_id", 0)
                SpUtil.putInt("device_type", -1)
                SpUtil.putString("user_name", "")
                // 跳转首页，清除历史栈
                val packageManager = (AppContext.context ?: throw NullPointerException("u should init first")).packageManager
                val packageName = (AppContext.context ?: throw NullPointerException("u should init first")).packageName
                val intent = packageManager
                    .getLaunchIntentForPackage(packageName)!!.apply {
                        // CLEAR_TOP removes activities above the launch activity; NEW_TASK lets
                        // startActivity run from AppContext.context, which need not be an
                        // activity.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                (AppContext.context ?: throw NullPointerException("u should init first")).startActivity(intent)
            }
        } else {
            // For example, code 401 picks network_token_failed, while 404 or 500 picks
            // network_access_failed.
            val errorMsg = if (response.code() == 401) {
                R.string.network_token_failed
            } else {
                R.string.network_access_failed
            }
            show(activity.getString(errorMsg))
        }
    }

    override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
        LogUtil.e("请求失败")
        show(activity.getString(R.string.network_access_failed))
    }


}
