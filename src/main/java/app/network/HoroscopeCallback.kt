/*
 * Handles the horoscope HTTP reply. A successful, non-empty body is parsed into a bean, and its
 * fields are copied into a flat content object. That object is wrapped in a typed JSON message,
 * cached in shared preferences and sent to the connected wearable node. A failed reply shows a
 * toast, and a transport failure is only logged.
 */
package app.network

import app.click.MessageFailureLogger
import com.google.gson.Gson as JsonMapper
import app.wearable.MessageListeners
import app.device.ServiceHolder as WearableManager
import com.daldalin.mibandvelabox.business.bean.HoroscopeBean
import com.daldalin.mibandvelabox.business.bean.content.HoroscopeContent

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.daldalin.mibandvelabox.utils.showToast
import com.daldalin.mibandvelabox.utils.log
import com.daldalin.mibandvelabox.utils.putSp
import com.daldalin.mibandvelabox.utils.parseJsonToBean

class HoroscopeCallback : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            val json = response.body() as String
            // An empty body ends the call quietly, with no toast and no cached value.
            if(json.isEmpty()) return
            val horoscopeBean = json.parseJsonToBean(HoroscopeBean::class.java)
            // A reply whose data is null is dropped silently. The nested fortunetext and fortune
            // objects are read without null checks.
            if(horoscopeBean.data != null){
                val horoscopeContent = HoroscopeContent().apply {
                    time = horoscopeBean.data.time
                    title = horoscopeBean.data.title
                    shorts = horoscopeBean.data.shortcomment
                    //fortunetext
                    all = horoscopeBean.data.fortunetext.all
                    work = horoscopeBean.data.fortunetext.work
                    money = horoscopeBean.data.fortunetext.money
                    health = horoscopeBean.data.fortunetext.health
                    love = horoscopeBean.data.fortunetext.love
                    //luckycolor
                    color = horoscopeBean.data.luckycolor
                    //luckyconstellation
                    constellation = horoscopeBean.data.luckyconstellation
                    //luckynumber
                    number = horoscopeBean.data.luckynumber
                    //fortune
                    all_star = horoscopeBean.data.fortune.all
                    work_star = horoscopeBean.data.fortune.work
                    money_star = horoscopeBean.data.fortune.money
                    health_star = horoscopeBean.data.fortune.health
                    love_star = horoscopeBean.data.fortune.love

                }
                // The content is serialized to a string first, so the message carries it as a JSON
                // string inside the content field, not as a nested object.
                val json = JSONObject().apply {
                    this.put("type", "request_key_horoscope")
                    this.put("content", JsonMapper().toJson(horoscopeContent))
                }
                json.toString().log()
                // The message is cached before sending, so the stored copy is updated even when no
                // wearable is connected.
                putSp("sp_key_horoscope_content", json.toString())
                val message = json.toString()
                // Sending happens only when both a node and a message API exist. Otherwise nothing
                // is sent and nothing is reported.
                WearableManager.node?.let { node ->
                    WearableManager.messageApi
                        ?.sendMessage(node.id, message.toByteArray())
                        ?.addOnSuccessListener(MessageListeners.onSendSuccess)
                        ?.addOnFailureListener(MessageFailureLogger.SEND_MESSAGE)
                }
            }
        } else {
            "访问失败".showToast()
        }
    }

    /**
     * A transport failure only writes a log line, unlike an unsuccessful response, which shows a
     * toast.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        "请求失败".log()
    }

}
