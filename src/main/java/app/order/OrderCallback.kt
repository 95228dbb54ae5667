/*
 * Handles the result of the order request as a Retrofit callback. A response with data counts as
 * success: it saves the device type and closes the activity. Null data, an HTTP error or a
 * transport failure only shows a toast, and a 401 gets its own token message.
 */
package app.order

import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.activity.active.ActiveActivity
import com.daldalin.mibandvelabox.business.bean.api.ApiResponse
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.utils.SpUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.daldalin.mibandvelabox.utils.LogUtil

class OrderCallback(private val deviceType: Int, private val activity: ActiveActivity)
    : Callback<ApiResponse<String>> {
    override fun onResponse(
        call: Call<ApiResponse<String>>,
        response: Response<ApiResponse<String>>
    ) {
        if (response.isSuccessful) {
            // Assumes a successful response always has a body, and a null body throws here.
            val responseBody = response.body()!!
            if (responseBody.data == null) {
                ToastUtils.show(responseBody.message)
            } else {
                ToastUtils.show(responseBody.data)
                SpUtil.put("device_type", deviceType)
                activity.finish()
            }
        } else //401
            if (response.raw().code == 401) {
                ToastUtils.show(activity.getString(R.string.network_token_failed))
            } else {
                ToastUtils.show(activity.getString(R.string.network_access_failed))
            }
    }

    override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
        LogUtil.e("请求失败")
        ToastUtils.show(activity.getString(R.string.network_access_failed))
    }
}
