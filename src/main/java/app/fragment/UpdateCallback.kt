/*
 * Handles the reply to an app-version request made for HomeFragment. When the response is
 * successful and the body's data says an update is required, it replaces any dialog held in the
 * fragment's permissionDialog with an alert showing the version name, the release notes and a
 * tappable download label. The failure path logs the failure and shows a network toast.
 * ServiceHolder.ready is set for every reply that is successful and whose data is non-null,
 * whether or not an update was offered.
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
import app.device.ServiceHolder
import com.daldalin.mibandvelabox.utils.LogUtil
import com.daldalin.mibandvelabox.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateCallback(private val fragment: HomeFragment) : Callback<ApiResponse<AppVersionResponse>> {

    override fun onResponse(
        call: Call<ApiResponse<AppVersionResponse>>,
        response: Response<ApiResponse<AppVersionResponse>>
    ) {
        if (response.isSuccessful) {
            val apiResponse = response.body() as ApiResponse<AppVersionResponse>
            // Null data ends handling here, leaving ready unset.
            if (apiResponse.data == null) return
            if (apiResponse.data.isUpdateRequired) {
                val responseData: AppVersionResponse = apiResponse.data
                // The fragment keeps a single dialog reference, so an open dialog is dismissed and
                // cleared before the new alert takes its place.
                if (fragment.permissionDialog?.isShowing == true) {
                    fragment.permissionDialog?.dismiss()
                    fragment.permissionDialog = null
                }
                //弹出对话框，提示升级信息
                val permissionDialogBuilder = AlertDialog.Builder(fragment.requireActivity())
                var content = "\n"
                content += "最新版本: " + responseData.versionName + "\n\n"
                content += "升级日志：\n"
                content += responseData.releaseNotes
                content += "\n\n下载链接：\n"
                content += "点击跳转下载地址"
                val spannableString = SpannableString(content)
                val url = responseData.downloadUrl
                // The label is appended last, so lastIndexOf finds it even if the release notes
                // contain the same characters; with its 8 characters, the span covers exactly the
                // tail of the text.
                val startIndex = content.lastIndexOf("点击")
                val endIndex = startIndex + 8 // "点击跳转下载地址"的长度
                spannableString.setSpan(UrlClickableSpan(url, fragment), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Both spans cover the same range, so the label gets link styling as well as the
                // click span from UrlClickableSpan.
                spannableString.setSpan(URLSpan(url), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 设置样式

                // 使用 SpannableString 来设置 content 内容
                permissionDialogBuilder.setTitle("升级信息").setMessage(spannableString)
                    .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
                fragment.permissionDialog = permissionDialogBuilder.create()
                fragment.permissionDialog?.show()
                // The message view is only looked up after show(), and the movement method set on
                // it lets the spans receive taps.
                val messageTextView = fragment.permissionDialog?.findViewById<TextView>(android.R.id.message)
                messageTextView!!.movementMethod = LinkMovementMethod.getInstance() // 使链接可点击
            }
            ServiceHolder.ready = true
        }
    }

    override fun onFailure(call: Call<ApiResponse<AppVersionResponse>>, t: Throwable) {
        LogUtil.log("请求失败")
        ToastUtils.show(fragment.getString(R.string.network_access_failed))
    }
}
