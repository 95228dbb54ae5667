/*
 * Routes three kinds of callbacks to the object passed as owner, casting it to the type each
 * callback expects: list item clicks, a failed permission check on the band status screen, and
 * messages from a connected wearable inside the foreground service. Only item clicks read kind;
 * the other two callbacks assume the owner type and throw ClassCastException on a mismatch. For
 * each incoming message it first clears the cached daily content once per calendar day. It then
 * maps the sender's model text to a numeric device type, and passes the message to the service
 * only when the stored type already agrees.
 */
package app.click

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.activity.BandStatusActivity
import com.daldalin.mibandvelabox.business.activity.ClockInActivity
import com.daldalin.mibandvelabox.business.activity.CountdownDayActivity
import com.daldalin.mibandvelabox.business.activity.EnglishWordActivity
import com.daldalin.mibandvelabox.business.activity.HoroscopeSetActivity
import com.daldalin.mibandvelabox.business.activity.LightActivity
import com.daldalin.mibandvelabox.business.activity.PixelArtActivity
import com.daldalin.mibandvelabox.business.activity.QrCodeActivity
import com.daldalin.mibandvelabox.business.activity.SoundPlayerActivity
import com.daldalin.mibandvelabox.business.activity.StockActivity
import com.daldalin.mibandvelabox.business.activity.TimetableActivity
import com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivity
import com.daldalin.mibandvelabox.business.activity.album.AlbumFolderActivity
import com.daldalin.mibandvelabox.business.activity.brainteaser.BrainteaserActivity
import com.daldalin.mibandvelabox.business.activity.config.ConfigActivity
import com.daldalin.mibandvelabox.business.activity.geography.GeographyActivity
import com.daldalin.mibandvelabox.business.activity.login.LoginActivity
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeListActivity
import com.daldalin.mibandvelabox.business.activity.metroline.MetroLineActivity
import com.daldalin.mibandvelabox.business.activity.notepad.NotePadListActivity
import com.daldalin.mibandvelabox.business.activity.random.RandomListActivity
import com.daldalin.mibandvelabox.business.activity.weather.WeatherActivity
import com.daldalin.mibandvelabox.business.service.MyForegroundService
import com.xiaomi.xms.wearable.message.OnMessageReceivedListener
import com.xiaomi.xms.wearable.tasks.OnFailureListener
import app.fragment.HomeFragment
import app.fragment.ContactsPermissionCallback
import app.listener2.PermissionDialogClickListener
import app.permission.PermissionBuilder
import com.daldalin.mibandvelabox.utils.SpUtil
import com.daldalin.mibandvelabox.utils.LogUtil
import com.daldalin.mibandvelabox.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import app.model.DeviceTypeSelection

/**
 * The same owner serves all three callbacks. kind only selects the item-click screen: 1 means an
 * album folder list, and any other value means the home grid.
 */
class DispatchListener(private val owner: Any, private val kind: Int) : OnFailureListener, OnItemClickListener,
    OnMessageReceivedListener {
    /**
     * Handles a click at position. The adapter is read only in the album branch, where its data list
     * supplies the clicked folder name. The home branch uses position alone.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            1 -> {
                val activity = owner as AlbumFolderActivity
                // A null adapter or list makes this cast throw, because null cannot be cast to
                // String. An out-of-range position throws from get. An empty folder name opens
                // nothing.
                val item = adapter?.data?.get(position) as String
                if (item.isNotEmpty()) {
                    val intent = Intent(activity, AlbumEditListActivity::class.java)
                    intent.putExtra("extra_album_folder_name", item)
                    activity.startActivity(intent)
                }
            }

            else -> {
                // The cast throws ClassCastException if any kind other than 1 is paired with an
                // owner that is not HomeFragment.
                val mainFragment = owner as HomeFragment
                // Every home tile needs a stored token. With a null or empty token the click opens
                // login and ignores position, so no tile works until a token is saved.
                if (SpUtil.getToken().isNullOrEmpty()) {
                    LoginActivity.start(mainFragment.requireActivity())
                } else {
                    when (position) {
                        // These positions have no phone-side screen and only show a toast.
                        // Positions 0 to 30 are all covered. Any other value, such as 31 or -1,
                        // falls through the when and does nothing.
                        0, 1, 2, 4, 25, 28, 29 -> {
                            ToastUtils.show("手环/手表端快应用查看")
                        }

                        // Each plain tile starts one activity from the fragment's host.
                        // requireActivity throws IllegalStateException if the fragment is not
                        // attached at click time.
                        3 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, WeatherActivity::class.java)) }
                        }

                        5 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, HoroscopeSetActivity::class.java)) }
                        }

                        6 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, StockActivity::class.java)) }
                        }

                        7 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, EnglishWordActivity::class.java)) }
                        }

                        8 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, TimetableActivity::class.java)) }
                        }

                        // Both tiles open the same screen. The extra is true only for position 9,
                        // so tile 9 passes true and tile 10 passes false.
                        9, 10 -> {
                            val context = mainFragment.requireActivity()
                            val intent = Intent(context, CountdownDayActivity::class.java)
                            intent.putExtra("extra_is_countdown", position == 9)
                            context.startActivity(intent)
                        }

                        11 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, ClockInActivity::class.java)) }
                        }

                        12 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, RandomListActivity::class.java)) }
                        }

                        13 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, NotePadListActivity::class.java)) }
                        }

                        14 -> {
                            // This tile opens no screen. It requests the contacts permission
                            // through PermissionBuilder, and the observer handed to subscribe, built with
                            // ContactsPermissionCallback.INSTANCE and kind 4, handles the result.
                            val permissionRequester = PermissionBuilder(mainFragment)
                            permissionRequester.setLogging(true)
                            permissionRequester.request(Manifest.permission.READ_CONTACTS)
                                .subscribe(ResultDispatchListenerWithFailure(ContactsPermissionCallback.INSTANCE, 4))
                        }

                        15 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, PixelArtActivity::class.java)) }
                        }

                        16 -> {
                            val data = arrayOf("左右滑动", "左右半屏点击")
                            // 用来保存当前选中的item的下标，初始为0
                            val dialogParams = DeviceTypeSelection()
                            val builder = AlertDialog.Builder(mainFragment.requireActivity())
                            builder.setTitle(mainFragment.getString(R.string.accessibility_swipe_mode))
                                .setSingleChoiceItems(data, dialogParams.selectedIndex) { _, which ->
                                    dialogParams.selectedIndex = which
                                }.setPositiveButton(
                                    "确定",
                                    PermissionDialogClickListener(dialogParams, mainFragment, 1)
                                )

                            // dialogParams is created fresh on every click. A pick made without
                            // pressing the positive button is therefore not kept for the next
                            // opening.
                            val dialog = builder.create()
                            dialog.show()
                        }

                        17 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, MetroLineActivity::class.java)) }
                        }

                        18 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, GeographyActivity::class.java)) }
                        }

                        19 -> {
                            // Tiles 19, 20 and 21 pass codes 1, 2 and 3 to
                            // requestPermissionAndOpen, which decides what each code opens.
                            mainFragment.requestPermissionAndOpen(1)
                        }

                        20 -> {
                            mainFragment.requestPermissionAndOpen(2)
                        }

                        21 -> {
                            mainFragment.requestPermissionAndOpen(3)
                        }

                        22 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, SoundPlayerActivity::class.java)) }
                        }

                        23 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, MarqueeListActivity::class.java)) }
                        }

                        24 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, LightActivity::class.java)) }
                        }

                        26 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, QrCodeActivity::class.java)) }
                        }

                        27 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, BrainteaserActivity::class.java)) }
                        }

                        30 -> {
                            mainFragment.requireActivity().let { it.startActivity(Intent(it, ConfigActivity::class.java)) }
                        }
                    }
                }
            }
        }

    }

    /**
     * Writes the exception message to the band status view. A null view is skipped, and a null
     * message is appended as the text "null".
     */
    override fun onFailure(e: Exception) {
        val bandStatusActivity = owner as BandStatusActivity
        bandStatusActivity.tvPermissionStatus?.text = "check permissions failed:" + e.message
    }

    /**
     * Runs in two phases: a daily cache reset that always happens, then device matching that
     * decides whether the payload is processed. The return statements inside the when leave this
     * method, not a coroutine.
     */
    override fun onMessageReceived(nodeId: String, message: ByteArray) {
        val service = owner as MyForegroundService
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so month index 2 is written as 3. Parts are not
        // zero-padded, so day 5 stays "5". The string is compared only with keys built the same
        // way.
        val currentDate =
            "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
        LogUtil.log("currentDate->${currentDate}")
        val savedDate = SpUtil.getString(
            "sp_key_is_today_set",
            ""
        )
        // Captured before the reset below. The first message of a day therefore carries false to
        // handleMessage, even though today's key is stored in the next step.
        val isTodaySet = savedDate == currentDate

        // On the first message of a new day, or when no key is stored yet, today's key is saved
        // and the five cached content strings are emptied. Later messages that day skip the reset.
        if (!isTodaySet || savedDate.isEmpty()) {
            SpUtil.putString("sp_key_is_today_set", currentDate)
            SpUtil.putString("sp_key_everyday_say", "")
            SpUtil.putString("sp_key_history_today", "")
            SpUtil.putString("sp_key_horoscope_content", "")
            SpUtil.putString("sp_key_wannianli_content", "")
            SpUtil.putString("sp_key_news_content", "")
        }
        // The bytes are decoded with the platform default charset. An empty payload returns here,
        // but only after the daily reset has already run.
        LogUtil.log("receive message :${String(message)}")
        val originContent = String(message)
        if (originContent.isEmpty()) {
            return
        }
        // Matching uses substrings, not equality, so a payload that embeds any listed model text
        // counts as recognised. Anything else goes to the unsupported branch at the end.
        if (originContent.contains("Xiaomi Smart Band 8 Pro") || originContent.contains("Xiaomi Smart Band 9") || originContent.contains(
                "REDMI Watch 5"
            ) || originContent.contains(
                "o65m"
            ) || originContent.contains(
                "Xiaomi Watch S3"
            ) || originContent.contains(
                "Xiaomi Watch S4"
            ) || originContent.contains(
                "marconi_o62m_watch"
            ) || originContent.contains(
                "Xiaomi Smart Band 10"
            )
            || originContent.contains("REDMI Watch 6")
        ) {
            // when picks the first true branch, and a Pro model name contains its base name, so
            // the Pro test sits inside the base branch. For example, a "Band 10 Pro" payload
            // enters the "Band 10" branch and its inner test gives 7. If the stored device_type is
            // not 7 (an unset value reads as -1), onDeviceTypeChanged(7) is launched on the main
            // dispatcher and the method returns without processing the payload.
            when {
                originContent.contains("Xiaomi Smart Band 8 Pro") -> {
                    if (SpUtil.getInt("device_type", -1) != 0) {
                        service.serviceScope.launch(Dispatchers.Main) {
                            service.onDeviceTypeChanged(0)
                        }
                        return
                    }
                }

                originContent.contains("Xiaomi Smart Band 9") -> {
                    if (originContent.contains("Xiaomi Smart Band 9 Pro")) {
                        if (SpUtil.getInt("device_type", -1) != 2) {
                            service.serviceScope.launch(Dispatchers.Main) {
                                service.onDeviceTypeChanged(2)
                            }
                            return
                        }
                    } else {
                        if (SpUtil.getInt("device_type", -1) != 1) {
                            service.serviceScope.launch(Dispatchers.Main) {
                                service.onDeviceTypeChanged(1)
                            }
                            return
                        }
                    }
                }

                // Two different substrings map to type 3, and the branch for type 5 likewise
                // accepts two.
                originContent.contains("REDMI Watch 5") || originContent.contains("o65m") -> {
                    if (SpUtil.getInt("device_type", -1) != 3) {
                        service.serviceScope.launch(Dispatchers.Main) {
                            service.onDeviceTypeChanged(3)
                        }
                        return
                    }
                }

                originContent.contains("Xiaomi Watch S3") -> {
                    if (SpUtil.getInt("device_type", -1) != 4) {
                        service.serviceScope.launch(Dispatchers.Main) {
                            service.onDeviceTypeChanged(4)
                        }
                        return
                    }
                }

                originContent.contains("Xiaomi Watch S4") || originContent.contains("marconi_o62m_watch") -> {
                    if (SpUtil.getInt("device_type", -1) != 5) {
                        service.serviceScope.launch(Dispatchers.Main) {
                            service.onDeviceTypeChanged(5)
                        }
                        return
                    }
                }

                originContent.contains("Xiaomi Smart Band 10") -> {
                    if (originContent.contains("Xiaomi Smart Band 10 Pro")) {
                        if (SpUtil.getInt("device_type", -1) != 7) {
                            service.serviceScope.launch(Dispatchers.Main) {
                                service.onDeviceTypeChanged(7)
                            }
                            return
                        }
                    } else {
                        if (SpUtil.getInt("device_type", -1) != 6) {
                            service.serviceScope.launch(Dispatchers.Main) {
                                service.onDeviceTypeChanged(6)
                            }
                            return
                        }
                    }
                }

                originContent.contains("REDMI Watch 6") -> {
                    if (SpUtil.getInt("device_type", -1) != 8) {
                        service.serviceScope.launch(Dispatchers.Main) {
                            service.onDeviceTypeChanged(8)
                        }
                        return
                    }
                }
            }
            // Reached only when the stored type already matches the detected one. The work runs on
            // the IO dispatcher in the service scope, so this callback returns without waiting for
            // it.
            service.serviceScope.launch(Dispatchers.IO) {
                service.handleMessage(originContent, isTodaySet)
            }
        } else {
            // 未知设备类型
            service.serviceScope.launch(Dispatchers.Main) {
                // Unrecognised payloads never reach handleMessage. The only effect is this
                // main-dispatcher notice.
                service.onUnsupportedDevice()
            }
        }
    }

}
