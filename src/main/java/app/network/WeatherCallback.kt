/*
 * Checks the weather reply's status code and parses the body into a bean. The first forecast entry
 * is dropped, and the rest is sent to the connected wearable as a typed JSON message. Unlike the
 * other callbacks, it caches nothing.
 */
package app.network

import android.text.TextUtils

import app.click.MessageFailureLogger
import com.google.gson.Gson as JsonMapper
import app.wearable.MessageListeners
import app.device.ServiceHolder as WearableManager
import com.daldalin.mibandvelabox.business.bean.WeatherBean

import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.daldalin.mibandvelabox.utils.showToast
import com.daldalin.mibandvelabox.utils.log
import com.daldalin.mibandvelabox.utils.parseJsonToBean

class WeatherCallback : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            val json = response.body() as String

            // The status falls back to -100 in three cases: an empty body, a body without the
            // substring "code", or a body that does not parse. A body of {"code":404} yields 404.
            val code = if (TextUtils.isEmpty(json)) {
                -100
            } else {
                if (json.contains("code")) {
                    try {
                        JSONObject(json).getInt("code")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        -100
                    }
                } else {
                    -100
                }
            }
            // Any status other than 200 ends the call, including the -100 fallback, and shows the
            // toast asking the user to check the city name.
            if (code != 200) {
                "请确认您的城市是否填写正确！".showToast()
                return
            }
            val weatherBean = json.parseJsonToBean(WeatherBean::class.java)
            if (weatherBean.data == null) return
            // The first entry of the list is dropped before sending
            if (weatherBean.data.data.isEmpty().not()) {
                // removeAt(0) changes the bean's own list, so the serialized data no longer
                // contains that entry.
                weatherBean.data.data.removeAt(0)
            }
            val message = JSONObject().apply {
                this.put("type", "request_key_weather")
                this.put("content", JsonMapper().toJson(weatherBean.data))
            }.toString()
            WearableManager.node?.let { node ->
                WearableManager.messageApi
                    ?.sendMessage(node.id, message.toByteArray())
                    ?.addOnSuccessListener(MessageListeners.onSendSuccess)
                    ?.addOnFailureListener(MessageFailureLogger.SEND_MESSAGE)
            }
        } else {
            "访问失败".showToast()
        }
    }

    /**
     * A transport failure is only logged, and the user sees no toast.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        "请求失败".log()
    }
}
