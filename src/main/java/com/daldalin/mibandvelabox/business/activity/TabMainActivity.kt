/*
 * Hosts the main screen as a ViewPager2 whose pages come from MainPagerAdapter. TabLayoutMediator
 * links it to a TabLayout, with TabConfigurator supplying the tabs. Swiping is turned off, so
 * pages change only when a tab is tapped. A tab listener recolors the selected and unselected tabs
 * and swaps their icons by matching each tab's title text against string resources. Back sends the
 * task to the background instead of closing the activity.
 */
package com.daldalin.mibandvelabox.business.activity

import app.adapter.MainPagerAdapter
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.daldalin.mibandvelabox.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import tab.TabConfigurator

class TabMainActivity : BaseActivity() {

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    override fun createContentView(): View = View.inflate(this, R.layout.activity_tab_main, null)

    override fun setupViews() {
        viewPager = contentView?.findViewById<View>(R.id.viewPagerHome) as ViewPager2?
        tabLayout = contentView?.findViewById<View>(R.id.tabLayoutHome) as TabLayout?
        viewPager?.adapter = MainPagerAdapter(this)
        viewPager?.isUserInputEnabled = false
        // The non-null assertions require both views to exist in the layout, and attach links tab
        // positions to pages.
        TabLayoutMediator(
            tabLayout!!,
            viewPager!!,
            TabConfigurator(this)
        ).attach()
        tabLayout?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager?.currentItem = tab.position
                val tabView = tab.customView
                // Assumes every tab has a custom view that holds ivTab and tvTab.
                val tabIcon = tabView?.findViewById<View>(R.id.ivTab) as ImageView
                val tabTitle = tabView.findViewById<View>(R.id.tvTab) as TextView
                tabTitle.setTextColor(getColor(R.color.tab_select))
                tabIcon.setImageResource(
                    if (tabTitle.text.toString() == getString(R.string.home)) {
                        R.drawable.home_selected
                    } else if (tabTitle.text.toString() == getString(R.string.my)) {
                        R.drawable.my_selected
                    } else if (tabTitle.text.toString() == getString(R.string.app_store)) {
                        R.drawable.app_store_selected
                    } else {
                        // A title that matches none of the three strings returns from the callback
                        // before setImageResource runs. The icon stays as it was, although the
                        // text color has already changed.
                        return
                    }
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tabIcon = tabView?.findViewById<View>(R.id.ivTab) as ImageView
                val tabTitle = tabView.findViewById<View>(R.id.tvTab) as TextView
                tabTitle.setTextColor(getColor(R.color.tab_normal))
                tabIcon.setImageResource(
                    if (tabTitle.text.toString() == getString(R.string.home)) {
                        R.drawable.home_default
                    } else if (tabTitle.text.toString() == getString(R.string.my)) {
                        R.drawable.my_default
                    } else if (tabTitle.text.toString() == getString(R.string.app_store)) {
                        R.drawable.app_store_default
                    } else {
                        return
                    }
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Once per process the band check runs on top of the home screen; it starts the band
        // message service.
        if (!environmentChecked) {
            environmentChecked = true
            startActivity(Intent(this, CheckEnvironmentActivity::class.java))
        }
    }

    companion object {
        private var environmentChecked = false
    }

    override fun onBackPressed() {
        // Keeps the activity alive in the background rather than finishing it.
        moveTaskToBack(true)
    }
}
