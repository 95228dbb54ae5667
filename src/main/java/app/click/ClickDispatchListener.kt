/*
 * Routes item clicks, long clicks and failures to the owner, which each callback casts to its own
 * screen type. With kind 2 an item click opens the timetable's course editor. Any other kind opens
 * the lyrics editor for the clicked folder. onFailure reports either a failed node lookup (kind 0)
 * or a failed environment check. A long click asks for confirmation before deleting an album
 * folder.
 */
package app.click

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.daldalin.mibandvelabox.business.activity.BandStatusActivity
import com.daldalin.mibandvelabox.business.activity.CheckEnvironmentActivity
import com.daldalin.mibandvelabox.business.activity.TimetableActivity
import com.daldalin.mibandvelabox.business.activity.album.AlbumFolderActivity
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsEditActivity
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsFolderActivity
import com.xiaomi.xms.wearable.tasks.OnFailureListener
import app.listener2.DeleteItemClickListener
import app.listener2.CancelDialogListener
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.utils.LogUtil

class ClickDispatchListener(private val owner: Any, private val kind: Int) : OnFailureListener, OnItemClickListener,
    OnItemLongClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2 -> {
                val timetableActivity = owner as TimetableActivity
                // The add-course dialog is shown first, and then showEditCourseDialog receives the
                // same adapter and position.
                timetableActivity.addCourseDialog?.show()
                timetableActivity.showEditCourseDialog(adapter, position)
            }

            else -> {
                val editActivity = owner as CoverLyricsFolderActivity
                // A null adapter or list makes the String cast throw, and an empty folder name
                // opens nothing.
                val item = adapter?.data?.get(position) as String
                if (item.isNotEmpty()) {
                    val intent = Intent(editActivity, CoverLyricsEditActivity::class.java)
                        .putExtra("extra_music_folder", item)
                    editActivity.startActivity(intent)
                }
            }
        }

    }

    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                val bandStatusActivity = owner as BandStatusActivity
                LogUtil.log("get connected nodes failed message = " + e.message)
                with(bandStatusActivity) {
                    tvBandConnectStatus?.text = "连接失败: " + e.message
                }
            }

            else -> {
                val environmentActivity = owner as CheckEnvironmentActivity
                environmentActivity.statusText?.text = "相关权限获取失败"
                // Besides the status text, this clears permissionGranted and reveals errorText, so
                // the screen's state records the failure as well as showing messages.
                environmentActivity.permissionGranted = false
                ToastUtils.show("请检查手环端是否安装velabox/蓝牙是否已开启")
                environmentActivity.errorText?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only shows the confirmation dialog. Deletion is left to DeleteItemClickListener, which gets
     * the folder name, activity and position. Cancel uses the shared albumFolder listener, and the
     * method returns true (the press is consumed), so releasing it does not also open the folder.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val activity = owner as AlbumFolderActivity
        val item = adapter?.data?.get(position) as String

        val builder = AlertDialog.Builder(activity)
        builder.setTitle("确认删除").setMessage("该操作将删除“$item”下所有的图片！")
            .setPositiveButton(
                "删除",
                DeleteItemClickListener(item, activity, position, 0)
            )
            .setNegativeButton(
                "取消",
                CancelDialogListener.albumFolder
            )
        builder.create().show()
        return true
    }

}
