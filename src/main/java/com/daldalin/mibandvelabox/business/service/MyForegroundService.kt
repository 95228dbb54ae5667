/*
 * The band link. A foreground service that takes the first connected node, fills ServiceHolder
 * (node, messageApi) and registers DispatchListener for the band's messages. DispatchListener
 * checks the model and calls handleMessage, which answers the request key: a saved tool list from
 * SharedPreferences, the day's content through the app/network callbacks (or their day cache), the
 * pending location request, or the phone contacts. Every reply is {"type": key, "content": ...}
 * sent with MessageApi.sendMessage to ServiceHolder.node. The band's pixel drawing is kept for
 * PixelArtActivity, and its swipe requests go to SwipeAccessibilityService.
 */
package com.daldalin.mibandvelabox.business.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.provider.ContactsContract
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.click.DispatchListener
import app.click.EverydaySayCallback
import app.click.MessageFailureLogger
import app.click.ResultDispatchListener
import app.click.ResultDispatchListenerSimple
import app.device.ServiceHolder
import app.network.ApiClient
import app.network.HoroscopeCallback
import app.network.NewsCallback
import app.network.WeatherCallback
import app.wearable.MessageFailureListener
import app.wearable.MessageListeners
import app.wearable.RegisterSuccessCallback
import app.wearable.UnregisterSuccessCallback
import app.wearable.WearableUtils
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.utils.GsonHelper
import com.daldalin.mibandvelabox.utils.LogUtil
import com.daldalin.mibandvelabox.utils.SpUtil
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.xiaomi.xms.wearable.Wearable
import com.xiaomi.xms.wearable.message.MessageApi
import com.xiaomi.xms.wearable.node.Node
import feature.ContentReplies
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class MyForegroundService : Service() {

    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var messageApi: MessageApi? = null

    override fun onCreate() {
        super.onCreate()
        startForeground(NOTIFICATION_ID, buildNotification())

        messageApi = Wearable.getMessageApi(applicationContext)
        ServiceHolder.messageApi = messageApi
        Wearable.getNodeApi(applicationContext)?.connectedNodes
            ?.addOnSuccessListener { nodes -> bindNode(nodes) }
            ?.addOnFailureListener(MessageFailureLogger.GET_CONNECTED_DEVICES)
    }

    /**
     * The first node becomes ServiceHolder.node and gets DispatchListener as its message listener.
     */
    private fun bindNode(nodes: List<Node>) {
        if (nodes.isEmpty()) {
            LogUtil.log("no connected device")
            return
        }
        val node = nodes[0]
        ServiceHolder.node = node
        messageApi?.addListener(node.id, DispatchListener(this, 0))
            ?.addOnSuccessListener(ResultDispatchListener(RegisterSuccessCallback.INSTANCE, 3))
            ?.addOnFailureListener(MessageFailureListener.INSTANCE)
    }

    private fun buildNotification(): android.app.Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_default)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("手环/手表连接服务运行中")
            .build()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        ServiceHolder.node?.let { node ->
            messageApi?.removeListener(node.id)
                ?.addOnSuccessListener(ResultDispatchListenerSimple(UnregisterSuccessCallback.INSTANCE, 1))
                ?.addOnFailureListener(MessageFailureLogger.UNREGISTER_LISTENER)
        }
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * The band's model is not the activated device type; the message is dropped.
     */
    fun onDeviceTypeChanged(deviceType: Int) {
        LogUtil.log("device type changed to $deviceType")
        ToastUtils.show("当前手环/手表型号与激活的设备不一致，请激活当前设备")
    }

    /**
     * The message names no supported model.
     */
    fun onUnsupportedDevice() {
        ToastUtils.show("暂不支持当前手环/手表型号")
    }

    /**
     * A band request: "<request key> <model>". Runs on the IO dispatcher.
     */
    suspend fun handleMessage(content: String, isTodaySet: Boolean) {
        val key = content.trim().substringBefore(" ")
        when (key) {
            "request_key_location" -> ServiceHolder.pending = true
            "request_key_contacts" -> sendPhoneContacts()
            "request_key_weather" -> {
                val city = WearableUtils.getStoredString(this, "sp_key_weather_city", "")
                ApiClient.getService(null)
                    .fetchWeatherByCity(ApiClient.url(WEATHER_URL), city, SpUtil.getString("weather_key", ""))
                    .enqueue(WeatherCallback())
            }
            "request_key_news" -> {
                val cached = WearableUtils.getStoredString(this, "sp_key_news_content", "")
                if (isTodaySet && cached.isNotEmpty()) {
                    sendMessage(cached)
                } else {
                    ApiClient.getService(SpUtil.getToken()).todayNews.enqueue(NewsCallback())
                }
            }
            "request_key_horoscope" -> {
                val cached = WearableUtils.getStoredString(this, "sp_key_horoscope_content", "")
                if (isTodaySet && cached.isNotEmpty()) {
                    sendMessage(cached)
                } else {
                    val horoscope = WearableUtils.getStoredString(this, "sp_key_horoscope", "")
                    ApiClient.getService(null)
                        .fetchRecords(ApiClient.url(HOROSCOPE_URL), horoscope, "today")
                        .enqueue(HoroscopeCallback())
                }
            }
            // The day's content kept under these keys (emptied on the first message of a day).
            "request_key_every_day_say" -> {
                val cached = WearableUtils.getStoredString(this, "sp_key_everyday_say", "")
                if (cached.isNotEmpty()) {
                    sendMessage(cached)
                } else {
                    ApiClient.getService(null).getDailySentence(ApiClient.url(DAILY_SENTENCE_URL))
                        .enqueue(EverydaySayCallback(null))
                }
            }
            "request_key_history_today" -> sendDaily(key, "sp_key_history_today") { ContentReplies.historyToday(this, Calendar.getInstance()) }
            "request_key_wannianli" -> sendDaily(key, "sp_key_wannianli_content") { ContentReplies.wanNianLi(Calendar.getInstance()) }
            // The chosen word list and week, brainteaser chapter and metro city.
            "request_key_words" -> sendContent(key, ContentReplies.wordWeek(this))
            "request_key_brainteaser" -> sendContent(key, ContentReplies.brainteaser(this))
            "request_key_metro_line" -> sendContent(key, ContentReplies.metroLine(this))
            // The band's drawing, {"type":"request_key_pixel","data":[64 colours]}, kept for PixelArtActivity.
            "request_key_pixel" -> SpUtil.putString("sp_key_pixel", content.substring(content.indexOf('{'), content.lastIndexOf('}') + 1))
            // The band remote-controls the phone (home tile 16) through the accessibility service.
            "request_key_swipe_left", "request_key_swipe_right" ->
                SwipeAccessibilityService.instance?.swipe(key == "request_key_swipe_left")
                    ?: ToastUtils.show(getString(R.string.accessibility_tip))
            else -> {
                val spKey = STORED_KEYS[key]
                if (spKey != null) {
                    sendContent(key, WearableUtils.getStoredString(this, spKey, ""))
                } else {
                    LogUtil.log("unknown request: $content")
                }
            }
        }
    }

    /**
     * Sends the phone's contacts (name, phone) once READ_CONTACTS is granted (home tile 14 asks
     * for it).
     */
    suspend fun sendPhoneContacts() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            withContext(Dispatchers.Main) {
                ToastUtils.show("请先打开通讯录权限")
            }
            return
        }
        val contacts = ArrayList<Map<String, String>>()
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                contacts.add(mapOf("name" to (cursor.getString(0) ?: ""), "phone" to (cursor.getString(1) ?: "")))
            }
        }
        sendContent("request_key_contacts", GsonHelper().toJson(contacts))
    }

    /**
     * The day's cached message, or the content worked out now, kept for the day and sent.
     */
    private fun sendDaily(key: String, spKey: String, content: () -> String) {
        var message = WearableUtils.getStoredString(this, spKey, "")
        if (message.isEmpty()) {
            message = WearableUtils.jsonOf("type", key, "content", content()).toString()
            SpUtil.putString(spKey, message)
        }
        sendMessage(message)
    }

    private fun sendContent(key: String, content: String) {
        sendMessage(WearableUtils.jsonOf("type", key, "content", content).toString())
    }

    /**
     * A message that is empty (nothing cached) is not sent.
     */
    private fun sendMessage(message: String) {
        if (message.isEmpty()) return
        LogUtil.log("send message: $message")
        ServiceHolder.node?.let { node ->
            ServiceHolder.messageApi
                ?.sendMessage(node.id, message.toByteArray())
                ?.addOnSuccessListener(MessageListeners.onSendSuccess)
                ?.addOnFailureListener(MessageFailureLogger.SEND_MESSAGE)
        }
    }

    companion object {

        private const val CHANNEL_ID = "band_link"
        private const val NOTIFICATION_ID = 1

        const val WEATHER_URL = "https://weather.example/api/weather"
        const val HOROSCOPE_URL = "https://horoscope.example/api/horoscope"
        const val DAILY_SENTENCE_URL = "https://open.iciba.com/dsapi"

        /** The saved tool lists the band pulls: request key to SharedPreferences key. */
        val STORED_KEYS = mapOf(
            "request_key_config" to "sp_key_config",
            "request_key_clock_in" to "sp_key_clock_in",
            "request_key_countdown_day" to "sp_key_countdown",
            "request_key_commemoration_day" to "sp_key_commemoration_day",
            "request_key_light" to "sp_key_light",
            "request_key_list_stock" to "sp_key_stock_list",
            "request_key_marquee" to "sp_key_marquee",
            "request_key_timetable" to "sp_key_timetable",
            "request_key_qrcode" to "sp_key_qrcode",
            "request_key_random" to "sp_key_random",
            "request_key_notepad" to "sp_key_notepad"
        )
    }
}
