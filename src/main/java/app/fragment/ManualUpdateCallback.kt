/*
 * Handles the reply to an app-version request made for MineFragment and, unlike the automatic
 * check, always tells the user the outcome. The if-else expression computes a toast text for the
 * cases that open no dialog. When the response is successful and no update is required, the text
 * says the app is already current. When it is not, it picks a token message if the HTTP code is 401
 * and a general network message otherwise. The null-data path and the update-dialog path return
 * from onResponse directly, so the final toast is skipped for them.
 */
package app.fragment

import android.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.api.ApiResponse
import com.daldalin.mibandvelabox.business.bean.api.AppVersionResponse
import com.daldalin.mibandvelabox.utils.LogUtil
import com.daldalin.mibandvelabox.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ManualUpdateCallback(private val fragment: MineFragment) : Callback<ApiResponse<AppVersionResponse>> {

    override fun onResponse(
        call: Call<ApiResponse<AppVersionResponse>>,
        response: Response<ApiResponse<AppVersionResponse>>
    ) {
        val failTip = if (response.isSuccessful) {
            val apiResponse = response.body() as ApiResponse<AppVersionResponse>
            // With no data, the body's own message is shown instead of the computed tip.
            if (apiResponse.data == null) {
                ToastUtils.show(apiResponse.message)
                return
            }
            if (apiResponse.data.isUpdateRequired) {
                val responseData: AppVersionResponse = apiResponse.data
                // Only one pending dialog is kept on the fragment, so an open one is dismissed
                // before it is replaced.
                if (fragment.pendingDialog?.isShowing == true) {
                    fragment.pendingDialog?.dismiss()
                    fragment.pendingDialog = null
                }
                //弹出对话框，提示升级信息
                val pendingDialogBuilder = AlertDialog.Builder(fragment.requireActivity())
                var content = "\n"
                content += "最新版本: " + responseData.versionName + "\n\n"
                content += "升级日志：\n"
                content += responseData.releaseNotes
                content += "\n\n下载链接：\n"
                content += "点击跳转下载地址"
                val spannableString = SpannableString(content)
                val url = responseData.downloadUrl
                // The label is the last thing appended, so lastIndexOf finds it even if the
                // release notes repeat it; for example, with content of length 60 the span runs
                // from 52 to 60.
                val startIndex = content.lastIndexOf("点击")
                val endIndex = startIndex + 8 // "点击跳转下载地址"的长度
                spannableString.setSpan(
                    LinkSpan(url, fragment),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    URLSpan(url),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) // 设置样式

                // 使用 SpannableString 来设置 content 内容
                pendingDialogBuilder.setTitle("升级信息").setMessage(spannableString)
                    .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
                fragment.pendingDialog = pendingDialogBuilder.create()
                fragment.pendingDialog?.show()
                // Set after show(), once the message view can be looked up, so taps on the spans
                // are handled.
                val messageTextView = fragment.pendingDialog?.findViewById<TextView>(android.R.id.message)
                messageTextView!!.movementMethod = LinkMovementMethod.getInstance() // 使链接可点击
                return
            }
            "当前已经是最新版本！"
        } else {
            // An HTTP 401 gets the token message; every other unsuccessful response gets
            // the general network message.
            if (response.raw().code == 401) {
                fragment.getString(R.string.network_token_failed)
            } else {
                fragment.getString(R.string.network_access_failed)
            }
        }
        ToastUtils.show(failTip)
    }

    /**
     * Shows the same network message used for an unsuccessful response that is not a 401.
     */
    override fun onFailure(call: Call<ApiResponse<AppVersionResponse>>, t: Throwable) {
        LogUtil.log("请求失败")
        ToastUtils.show(fragment.getString(R.string.network_access_failed))
    }
}
