/*
 * One class serves three callbacks, each casting owner to its own screen type. An item click
 * either plays a sound file or opens the course editor, depending on kind. A refresh reloads the
 * first page of the app store list, and a failed permission request is shown on the band status
 * screen.
 */
package app.click

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.daldalin.mibandvelabox.business.activity.BandStatusActivity
import com.daldalin.mibandvelabox.business.activity.SoundPlayerActivity
import com.daldalin.mibandvelabox.business.activity.TimetableActivity
import com.daldalin.mibandvelabox.business.bean.BandContentSounds
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.xiaomi.xms.wearable.tasks.OnFailureListener
import app.fragment.AppStoreFragment
import java.io.File
import app.util.Checks

class ListenerAdapter(private val owner: Any, private val kind: Int) : OnFailureListener, OnItemClickListener,
    OnRefreshListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        when (kind) {
            1 -> {
                val soundPlayerActivity = owner as SoundPlayerActivity
                // The played path is the directory from Checks.getSoundDir joined to the sound's
                // name with the platform separator.
                val sound = adapter.data[position] as BandContentSounds.Sound
                soundPlayerActivity.player.resetAndPlay(
                    Checks.getSoundDir(
                        soundPlayerActivity
                    ).absolutePath + File.separator + sound.name
                )
            }

            else -> {
                val timetableActivity = owner as TimetableActivity
                timetableActivity.addCourseDialog?.show()
                timetableActivity.showEditCourseDialog(adapter, position)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val mallFragment = owner as AppStoreFragment

        // Every refresh restarts at page 1 with page size 10. The layout is told to finish after
        // 1000 ms without waiting for loadPage to complete.
        mallFragment.page = 1
        mallFragment.viewModel.loadPage(
            mallFragment.page,
            10
        )
        refreshLayout.finishRefresh(1000, true, false)
    }

    override fun onFailure(e: Exception) {
        val bandStatusActivity = owner as BandStatusActivity
        bandStatusActivity.tvGrantStatus?.text = "request permission failed:" + e.message
    }
}
