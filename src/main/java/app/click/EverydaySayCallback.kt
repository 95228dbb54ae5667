/*
 * Handles the reply to the every-day-say request. A successful body is shown in the activity (when
 * the screen made the request) and, if it is not blank, kept as the day's sentence and sent to the
 * watch as JSON. Any failure only shows a toast.
 */
package app.click

import app.device.ServiceHolder
import app.wearable.WearableUtils
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.activity.EveryDaySayActivity
import com.daldalin.mibandvelabox.utils.AppContext
import com.daldalin.mibandvelabox.utils.LogUtil
import com.daldalin.mibandvelabox.utils.SpUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.daldalin.mibandvelabox.utils.ToastUtils

class EverydaySayCallback(private val activity: EveryDaySayActivity?) : Callback<String> {

	override fun onResponse(call: Call<String>, response: Response<String>) {
		if (response.isSuccessful) {
			// The cast needs a non-null body.
			var content = response.body() as String
			if (content.contains("<p>")) {
				// Only literal p tags are removed, so "<p>Hi</p>" becomes "Hi".
				content = content.replace("<p>", "").replace("</p>", "")
			}
			activity?.everyDaySayText?.text = content
			// Blank content is still shown but never sent.
			if (content.isNotBlank()) {
				val pairs = WearableUtils.jsonOf(
					"type", "request_key_every_day_say", "content", content
				)
				LogUtil.log(pairs.toString())
				// 切入手机到手表端发送消息
				val message = pairs.toString()
				SpUtil.putString("sp_key_everyday_say", message)
				// The band service asks without the screen: then its node and message API are used.
				val node = if (activity != null) activity.connectedNode else ServiceHolder.node
				// If node or messageApi is null, the message is dropped without notice, and the
				// send result is ignored either way.
				if (node != null) {
					val messageApi = if (activity != null) activity.messageApi else ServiceHolder.messageApi
					if (messageApi != null) {
						messageApi.sendMessage(node.id, message.toByteArray(Charsets.UTF_8))
							?.addOnSuccessListener { }
							?.addOnFailureListener { }
					}
				}
			}
		} else {
			ToastUtils.showToast("访问失败")
		}
	}

	override fun onFailure(call: Call<String>, t: Throwable) {
		ToastUtils.showToast((activity ?: AppContext.get()).getString(R.string.network_access_failed))
	}

}
