/*
 * One listener class in several roles, each casting owner to its own screen. Without a kind it
 * draws the main tabs (TabMainActivity). Kind 2 reports a failed connected-node lookup
 * (CheckEnvironmentActivity). An item click opens the gallery at the tapped image (kind 4,
 * AppDetailActivity) or stores the tapped metro city (kind 5, MetroLineActivity). Load more asks
 * the app store for its next page (kind 6, AppStoreFragment).
 */
package tab

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.fragment.AppStoreFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.activity.CheckEnvironmentActivity
import com.daldalin.mibandvelabox.business.activity.TabMainActivity
import com.daldalin.mibandvelabox.business.activity.appstore.AppDetailActivity
import com.daldalin.mibandvelabox.business.activity.appstore.AppGalleryActivity
import com.daldalin.mibandvelabox.business.activity.metroline.MetroLineActivity
import com.daldalin.mibandvelabox.utils.GsonHelper
import com.daldalin.mibandvelabox.utils.SpUtil
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.xiaomi.xms.wearable.tasks.OnFailureListener

class TabConfigurator(private val owner: Any, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy, OnFailureListener, OnItemClickListener,
    OnLoadMoreListener {

    constructor(owner: Any) : this(owner, 0)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = owner as TabMainActivity
        val tabView = View.inflate(activity, R.layout.tab_item, null)
        val tabIcon = tabView.findViewById<View>(R.id.ivTab) as ImageView
        val tabTitle = tabView.findViewById<View>(R.id.tvTab) as TextView
        // Pages as in MainPagerAdapter. Position 0 is drawn selected here: the activity adds its
        // selected-tab listener after attach(), so that listener never runs for the first tab.
        when (position) {
            0 -> {
                tabTitle.text = activity.getString(R.string.home)
                tabIcon.setImageResource(R.drawable.home_selected)
                tabTitle.setTextColor(activity.getColor(R.color.tab_select))
            }
            1 -> {
                tabTitle.text = activity.getString(R.string.app_store)
                tabIcon.setImageResource(R.drawable.app_store_default)
                tabTitle.setTextColor(activity.getColor(R.color.tab_normal))
            }
            else -> {
                tabTitle.text = activity.getString(R.string.my)
                tabIcon.setImageResource(R.drawable.my_default)
                tabTitle.setTextColor(activity.getColor(R.color.tab_normal))
            }
        }
        tab.customView = tabView
    }

    override fun onFailure(e: Exception) {
        val environmentActivity = owner as CheckEnvironmentActivity
        environmentActivity.statusText?.text = "连接失败: " + e.message
        environmentActivity.nodesChecked = false
        ToastUtils.show("请检查手环端是否安装velabox/蓝牙是否已开启")
        environmentActivity.errorText?.visibility = View.VISIBLE
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            4 -> {
                val activity = owner as AppDetailActivity
                val intent = Intent(activity, AppGalleryActivity::class.java)
                    .putExtra("extra_gallery_position", position)
                    .putExtra("extra_gallery_json", GsonHelper().toJson(activity.appInfo.appGallery))
                activity.startActivity(intent)
            }

            else -> {
                val activity = owner as MetroLineActivity
                SpUtil.putString("sp_key_metro_line_city", adapter.data[position] as String)
                // The page title names the saved city.
                activity.findViewById<TextView>(R.id.tvTopTitle)?.text = activity.pageTitle
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val fragment = owner as AppStoreFragment
        fragment.page++
        fragment.viewModel.loadPage(fragment.page, 10)
    }
}
