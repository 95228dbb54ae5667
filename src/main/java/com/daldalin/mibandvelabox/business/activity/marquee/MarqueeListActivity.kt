/*
 * Shows the saved marquee entries in a vertical list with a confirm footer. The list is filled
 * from the string stored under "sp_key_marquee" when there is one. Tapping a row's settings icon
 * records the row's position and opens MarqueeActivity with that entry's speed and color under
 * request code 104. The result writes the returned speed and color back into the same entry object
 * and redraws the list. selectedPosition is the only state linking the launch to its result, so
 * the row must still sit at that index when the result comes back.
 */
package com.daldalin.mibandvelabox.business.activity.marquee

import app.adapter.MarqueeBinder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.click.ActionClickListener
import app.click.ActivityClickDispatcher
import app.click.ClickHandler
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.BandContentMarquee
import app.adapter.ContentListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.daldalin.mibandvelabox.utils.SpUtil
import com.google.gson.Gson

class MarqueeListActivity : BaseActivity() {

    /**
     * Assigned in initViews before any listener is attached, so the click handlers and
     * onActivityResult can rely on it being set.
     */
    lateinit var marqueeAdapter: MarqueeBinder
    private var recyclerView: RecyclerView? = null
    private var addButton: ImageView? = null
    private var titleView: TextView? = null
    private lateinit var bottomSureView: View
    /**
     * Stays -1 when no row is being edited. It is set when a settings icon is tapped, then read
     * and reset when the request 104 result arrives.
     */
    private var selectedPosition = -1

    override fun isTitleBarEnabled(): Boolean = false

    override fun createView(): View = View.inflate(this, R.layout.activity_marquee_list, null)

    override fun initViews() {
        recyclerView = findViewById(R.id.recyclerMarquee)
        titleView = findViewById(R.id.tvTopTitle)
        addButton = findViewById(R.id.ivAdd)

        findViewById<LinearLayout>(R.id.llGoBack)?.setOnClickListener(ClickHandler(this, 15))
        titleView?.text = "跑马灯"

        marqueeAdapter = MarqueeBinder()
        recyclerView?.adapter = marqueeAdapter
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Inflated with recyclerView as parent only for its layout params, with attachToRoot
        // false, because the adapter inserts it as a footer itself.
        bottomSureView = layoutInflater.inflate(R.layout.layout_sure_bottom, recyclerView, false)
        marqueeAdapter.addFooterView(bottomSureView)

        // 如果之前存入数据了，就读，没有数据就直接用默认的
        val content = SpUtil.getString("sp_key_marquee", "")
        // SpUtil.getString returns the empty default when nothing was saved, and then loading is
        // skipped.
        if (content.isNotEmpty()) {
            // The cast is to a nullable type, so a null from fromJson reaches the null check below
            // instead of throwing here.
            val rawContent = Gson().fromJson(content, BandContentMarquee::class.java) as BandContentMarquee?
            if (rawContent != null && rawContent.data.isNotEmpty()) {
                val data = rawContent.data
                if (data.isNotEmpty()) {
                    marqueeAdapter.setList(data)
                }
            }
        } else {
            marqueeAdapter.setList(BandContentMarquee.Marquee.generateDefault())
        }

        addButton?.setOnClickListener(ActivityClickDispatcher(this, 11))
        bottomSureView.setOnClickListener(ActionClickListener(this, 19))
        // Registers ivSetting so that taps on that child view inside a row go to the listener set
        // just below.
        marqueeAdapter.addChildClickViewIds(R.id.ivSetting)
        marqueeAdapter.onItemChildClickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(listAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.ivSetting -> {
                        // The item at the tapped position is cast to Marquee, and its current
                        // speed and color seed the detail screen.
                        val marquee = listAdapter.data.get(position) as BandContentMarquee.Marquee
                        selectedPosition = position
                        onClickMarqueeDetail(marquee.speed, marquee.color)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result returns here without touching any entry, and selectedPosition keeps
        // its old value.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            104 -> {
                if (data != null) {
                    // A missing "result_speed" extra falls back to DEFAULT_VALUE (0), and a
                    // missing "result_color" falls back to "#FFFFFF".
                    val speed = data.getIntExtra("result_speed", DEFAULT_VALUE)
                    val color = data.getStringExtra("result_color") ?: "#FFFFFF"
                    (marqueeAdapter.data.get(selectedPosition) as BandContentMarquee.Marquee).color = color
                    (marqueeAdapter.data.get(selectedPosition) as BandContentMarquee.Marquee).speed = speed
                    // The entry was changed in place rather than replaced, so the whole list is
                    // redrawn to show the new values.
                    marqueeAdapter.notifyDataSetChanged()
                    selectedPosition = -1
                }
            }
        }
    }


    private fun onClickMarqueeDetail(speed: Int, color: String) {
        // The extras use the same keys that onActivityResult reads back, and request code 104 must
        // match the branch there.
        startActivityForResult(Intent(this, MarqueeActivity::class.java).putExtra("result_color", color).putExtra("result_speed", speed), 104)
    }

    companion object {
        /**
         * The speed stored when the returned Intent has no "result_speed" extra.
         */
        const val DEFAULT_VALUE = 0
    }

}
