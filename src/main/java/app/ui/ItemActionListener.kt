/*
 * Routes list clicks, long clicks, a wearable message and a wearable task failure to the screen
 * passed in as target. onItemClick picks a branch by kind: 1 maps main-screen tool positions to
 * screens, 4 and 7 fill a reused edit dialog from the tapped row, 6 opens a question detail, and
 * any other kind treats target as the app store fragment. The other three callbacks ignore kind
 * and always cast target to one fixed screen type. Every branch casts target unchecked, so a kind
 * that does not match the target's type throws ClassCastException at the cast.
 */
package app.ui

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import app.click.EverydaySayCallback
import app.customword.CustomWordAddListener
import app.customword.CustomWordDeleteListener
import app.fragment.AppStoreFragment
import com.daldalin.mibandvelabox.utils.GsonHelper
import app.listener2.CancelDialogListener
import app.listener2.DeleteItemClickListener
import com.daldalin.mibandvelabox.utils.LogUtil
import app.network.ApiClient
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.MainActivity
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.activity.CheckEnvironmentActivity
import com.daldalin.mibandvelabox.business.activity.CountdownDayActivity
import com.daldalin.mibandvelabox.business.activity.DonateMeActivity
import com.daldalin.mibandvelabox.business.activity.EnglishWordActivity
import com.daldalin.mibandvelabox.business.activity.EveryDaySayActivity
import com.daldalin.mibandvelabox.business.activity.HoroscopeSetActivity
import com.daldalin.mibandvelabox.business.activity.LightActivity
import com.daldalin.mibandvelabox.business.activity.PixelArtActivity
import com.daldalin.mibandvelabox.business.activity.QrCodeActivity
import com.daldalin.mibandvelabox.business.activity.SoundPlayerActivity
import com.daldalin.mibandvelabox.business.activity.StockActivity
import com.daldalin.mibandvelabox.business.activity.TimetableActivity
import com.daldalin.mibandvelabox.business.activity.appstore.AppDetailActivity
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsFolderActivity
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeListActivity
import com.daldalin.mibandvelabox.business.activity.notepad.NotePadListActivity
import com.daldalin.mibandvelabox.business.activity.question.QuestionActivity
import com.daldalin.mibandvelabox.business.activity.question.QuestionDetailNormalActivity
import com.daldalin.mibandvelabox.business.activity.random.RandomListActivity
import com.daldalin.mibandvelabox.business.bean.CustomWordBean
import com.daldalin.mibandvelabox.business.bean.api.AppStoreResponse
import com.daldalin.mibandvelabox.business.customword.CustomWordActivity
import com.xiaomi.xms.wearable.message.OnMessageReceivedListener
import com.xiaomi.xms.wearable.tasks.OnFailureListener

// Shared callback for several screens; kind selects which screen the target belongs to.
class ItemActionListener(private val target:Any, private val kind:Int) : OnItemClickListener, OnFailureListener, OnMessageReceivedListener, OnItemLongClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(kind) {
            1->{
                val activity=target as MainActivity
                when (position) {
                    // These positions have no phone-side screen and only show a toast pointing to
                    // the band or watch app.
                    0, 1, 2, 3, 17, 18 -> {
                        ToastUtils.show("手环/手表端快应用查看")
                    }
                    4->{
                        // Each single-position branch starts one activity class from
                        // MainActivity.
                        activity.startActivity(Intent(activity, HoroscopeSetActivity::class.java))
                    }
                    5->{
                        activity.startActivity(Intent(activity, StockActivity::class.java))
                    }
                    6->{
                        activity.startActivity(Intent(activity, EnglishWordActivity::class.java))
                    }
                    7->{
                        activity.startActivity(Intent(activity, TimetableActivity::class.java))
                    }
                    8, 9->{
                        // Positions 8 and 9 share one screen and differ only in this extra:
                        // position 8 sends true, position 9 sends false.
                        val isCountdown=position== 8
                        val intent = Intent(activity, CountdownDayActivity::class.java)
                        intent.putExtra("extra_is_countdown", isCountdown)
                        activity.startActivity(intent)
                    }
                    10->{
                        activity.startActivity(Intent(activity, RandomListActivity::class.java))
                    }
                    11->{
                        activity.startActivity(Intent(activity, NotePadListActivity::class.java))
                    }
                    12->{
                        activity.startActivity(Intent(activity, PixelArtActivity::class.java))
                    }
                    13->{
                        activity.startActivity(Intent(activity, SoundPlayerActivity::class.java))
                    }
                    14->{
                        activity.startActivity(Intent(activity, MarqueeListActivity::class.java))
                    }
                    15->{
                        activity.startActivity(Intent(activity, LightActivity::class.java))
                    }
                    16->{
                        activity.startActivity(Intent(activity, QrCodeActivity::class.java))
                    }
                    else->{
                        // Any other position acts only if it is the last entry of toolItems; with
                        // 20 items, position 19 starts DonateMeActivity and any other
                        // unmatched position does nothing.
                        if (position== activity.toolItems.size-1) {
                            activity.startActivity(Intent(activity, DonateMeActivity::class.java))
                        }
                    }
                }
            }
            4->{
                val activity=target as TimetableActivity
                // If addCourseDialog is null the safe call skips show, but showEditCourseDialog
                // still runs for the tapped row.
                activity.addCourseDialog?.show()
                activity.showEditCourseDialog(adapter,position)
            }
            7->{
                val activity=target as CustomWordActivity
                activity.addWordDialog?.show()
                // A null addWordDialog or a missing view makes the safe call yield null, and the
                // as cast then throws.
                val tvDelete = activity.addWordDialog?.findViewById<TextView>(R.id.tvDialogDelete) as TextView
                val tvAdd = activity.addWordDialog?.findViewById<TextView>(R.id.tvDialogAdd) as TextView
                val etWord = activity.addWordDialog?.findViewById<EditText>(R.id.etWord) as EditText
                val etTranslate = activity.addWordDialog?.findViewById<EditText>(R.id.etTranslate) as EditText
                val item=adapter.data[position] as CustomWordBean
                var translate: String? = ""
                // An existing word is shown locked, with its translation loaded; an empty row
                // clears and unlocks the word field, and translate stays empty.
                if (!item.word.isNullOrEmpty()) {
                    etWord.setText(item.word)
                    etWord.isEnabled=false
                    translate = item.translate
                }
                else {
                    etWord.setText("")
                    etWord.isEnabled=true
                }
                etTranslate.setText(translate)
                // setOnClickListener replaces any listener set by an earlier click, so both
                // buttons act on this row's item and position only.
                tvDelete.setOnClickListener(CustomWordDeleteListener(item, activity, adapter, position, etWord, etTranslate))
                tvAdd.setOnClickListener(CustomWordAddListener(etWord,etTranslate,item,activity,adapter,position))
            }
            6->{
                val activity=target as QuestionActivity
                var content=""
                // The offset is one, so position 3 reads question_4_detail; a position above 10
                // leaves content empty and the detail screen still opens.
                when (position) {
                    0->{   content=activity.getString(R.string.question_1_detail) }
                    1->{   content=activity.getString(R.string.question_2_detail) }
                    2->{   content=activity.getString(R.string.question_3_detail) }
                    3->{   content=activity.getString(R.string.question_4_detail) }
                    4->{   content=activity.getString(R.string.question_5_detail) }
                    5->{   content=activity.getString(R.string.question_6_detail) }
                    6->{   content=activity.getString(R.string.question_7_detail) }
                    7->{   content=activity.getString(R.string.question_8_detail) }
                    8->{   content=activity.getString(R.string.question_9_detail) }
                    9->{   content=activity.getString(R.string.question_10_detail) }
                    10->{  content=activity.getString(R.string.question_11_detail) }
                }
                val intent = Intent(activity, QuestionDetailNormalActivity::class.java).putExtra("extra_question_detail", content)
                activity.startActivity(intent)
            }
            else->{
                val fragment=target as AppStoreFragment
                val item = adapter.data[position] as AppStoreResponse
                val context = fragment.requireActivity()
                // The tapped AppStoreResponse is serialized to JSON, so it travels to the detail
                // screen as plain text in extra_app_info.
                val jsonResponse = GsonHelper().toJson(item)
                val intent = Intent(context, AppDetailActivity::class.java)
                intent.putExtra("extra_app_info", jsonResponse)
                context.startActivity(intent)
            }
        }
    }

    override fun onFailure(e: Exception) {
        // Runs whatever kind was given and needs target to be CheckEnvironmentActivity; it sets
        // the status text to not-installed and clears wearAppChecked.
        val activity=target as CheckEnvironmentActivity
        activity.statusText?.text = "手环/手表端快应用未安装"
        activity.wearAppChecked = false
    }

    override fun onMessageReceived(did: String, message: ByteArray) {
        val activity=target as EveryDaySayActivity
        // Kotlin's String(ByteArray) decodes as UTF-8; the payload is decoded once for the log and
        // again for the prefix check.
        LogUtil.log("receive message :" + String(message))
        // Only messages starting with this key trigger the request; anything else is just logged.
        if (String(message).startsWith("request_key_every_day_say")) {
            // The call is queued with enqueue, and EverydaySayCallback gets the response together
            // with the activity.
            ApiClient.getService(null).getDailySentence(ApiClient.url("https://open.iciba.com/dsapi")).enqueue(EverydaySayCallback(activity))
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val activity=target as CoverLyricsFolderActivity
        // Each row holds a song name string, which the dialog message shows.
        val item = adapter.data[position] as String
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        // DeleteItemClickListener gets the name, the activity, the position and the constant 2;
        // the negative button reuses the single CancelDialogListener object.
        builder.setTitle("确认删除").setMessage("该操作将删除歌曲“$item”的封面歌词！").setPositiveButton("删除",DeleteItemClickListener(item,activity,position,2)).setNegativeButton("取消",
            CancelDialogListener.coverLyricsFolder
        )
        builder.create().show()
        // Returns true (the press is consumed), so releasing it does not also open the folder.
        return true
    }
}
