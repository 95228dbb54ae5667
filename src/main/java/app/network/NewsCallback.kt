/*
 * Turns a news API reply into a wearable message. The "&"-separated news text is split into lines
 * and wrapped with its creation time in a typed JSON envelope. That envelope is cached and sent to
 * the connected node. Error replies and transport failures show localized toasts read from the app
 * context.
 */
package app.network

import app.click.MessageFailureLogger
import com.google.gson.Gson as JsonMapper
import app.wearable.MessageListeners
import app.device.ServiceHolder as WearableManager
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.api.ApiResponse
import com.daldalin.mibandvelabox.business.bean.api.NewsResponse
import com.daldalin.mibandvelabox.business.bean.content.NewsContent

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.daldalin.mibandvelabox.utils.showToast
import com.daldalin.mibandvelabox.utils.log
import com.daldalin.mibandvelabox.utils.putSp
import com.daldalin.mibandvelabox.utils.AppContext

class NewsCallback : Callback<ApiResponse<NewsResponse>> {
    override fun onResponse(
        call: Call<ApiResponse<NewsResponse>>,
        response: Response<ApiResponse<NewsResponse>>
    ) {
        if (response.isSuccessful) {
            val result = response.body() as ApiResponse<NewsResponse>
            if(result.data == null) return
            // A null or empty news string ends the call with no toast and no cached message.
            if (result.data.news.isNullOrEmpty()) {
                return
            }
            val sb = StringBuffer()
            // Every piece gets a trailing "\n\r". For example, "a&b" becomes "a\n\rb\n\r",
            // including after the last piece.
            result.data.news.split("&").forEach {
                sb.append("$it\n\r")
            }
            val json = JSONObject().apply {
                this.put("type", "request_key_news")
                this.put(
                    "content",
                    JsonMapper().toJson(NewsContent(result.data.createTime, sb.toString()))
                )
            }
            json.toString().log()
            // The message is cached before sending, so it is stored even when no node is
            // connected.
            putSp("sp_key_news_content", json.toString())
            val message = json.toString()
            WearableManager.node?.let { node ->
                WearableManager.messageApi
                    ?.sendMessage(node.id, message.toByteArray())
                    ?.addOnSuccessListener(MessageListeners.onSendSuccess)
                    ?.addOnFailureListener(MessageFailureLogger.SEND_MESSAGE)
            }
        } else {
            // A 401 status picks the token-failed string, and any other unsuccessful status picks
            // the generic access-failed string. Both paths throw when the app context was never
            // set.
            if (response.raw().code == 401) {
                (AppContext.context ?: throw NullPointerException("u should init first"))
                    .getString(R.string.network_token_failed)
            } else {
                (AppContext.context ?: throw NullPointerException("u should init first"))
                    .getString(R.string.network_access_failed)
            }.showToast()
        }
    }

    /**
     * Unlike the horoscope and weather callbacks, a transport failure here also shows a toast.
     */
    override fun onFailure(call: Call<ApiResponse<NewsResponse>>, t: Throwable) {
        "请求失败".log()
        (AppContext.context ?: throw NullPointerException("u should init first"))
            .getString(R.string.network_access_failed)
            .showToast()
    }


}
