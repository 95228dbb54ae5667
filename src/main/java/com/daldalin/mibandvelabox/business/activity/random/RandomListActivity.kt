/*
 * Shows the saved random entries in a vertical list with a confirm footer. The list is filled from
 * the string stored under "sp_key_random" when there is one. Tapping a row's settings icon stores
 * the row's position and opens RandomActivity with that entry's name and detail under request code
 * 106. Only the detail that comes back is written into the same entry, and then the list is
 * redrawn. selectedPosition carries the row index from the click to the result, so the list order
 * must stay fixed until the result arrives.
 */
package com.daldalin.mibandvelabox.business.activity.random

import app.adapter.RandomBinder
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
import app.click.ActivityClickListener
import app.click.ClickHandler
import app.listener.ClickDispatcher
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.BandContentRandom
import app.adapter.ContentListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.daldalin.mibandvelabox.utils.SpUtil
import com.google.gson.Gson

class RandomListActivity : BaseActivity() {

    /**
     * Assigned in initViews before any listener exists; the click handler and onActivityResult
     * both read it.
     */
    lateinit var adapter: RandomBinder
    private var recyclerView: RecyclerView? = null
    private var addButton: ImageView? = null
    private var titleView: TextView? = null
    private lateinit var bottomSureView: View
    /**
     * Stays -1 when no row is being edited. It is set on a settings-icon tap, and reset after the
     * request 106 result is applied.
     */
    private var selectedPosition = -1

    override fun isTitleBarEnabled(): Boolean = false

    override fun createView(): View = View.inflate(this, R.layout.activity_random_list, null)

    override fun initViews() {
        recyclerView = findViewById(R.id.recyclerRandom)
        titleView = findViewById(R.id.tvTopTitle)
        addButton = findViewById(R.id.ivAdd)

        findViewById<LinearLayout>(R.id.llGoBack)?.setOnClickListener(ActivityClickListener(this, 14))
        titleView?.text = "随机"

        adapter = RandomBinder()
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // attachToRoot is false, so the view takes recyclerView's layout params but is attached
        // only by addFooterView.
        bottomSureView = layoutInflater.inflate(R.layout.layout_sure_bottom, recyclerView, false)
        adapter.addFooterView(bottomSureView)

        // 如果之前存入数据了，就读，没有数据就直接用默认的
        val content = SpUtil.getString("sp_key_random", "")
        // SpUtil returns the empty default when nothing is stored, and then no saved list is
        // applied.
        if (content.isNotEmpty()) {
            // The result is cast to a nullable type, so a null from fromJson is handled by the null
            // check on the next line.
            val rawContent = Gson().fromJson(content, BandContentRandom::class.java) as BandContentRandom?
            if (rawContent != null && rawContent.data.isNotEmpty()) {
                val data = rawContent.data
                if (data.isNotEmpty()) {
                    adapter.setList(data)
                }
            }
        } else {
            adapter.setList(BandContentRandom.Random.generateDefault())
        }

        addButton?.setOnClickListener(ClickDispatcher(this, 15))
        bottomSureView.setOnClickListener(ClickHandler(this, 18))
        // Registers ivSetting so that taps on it inside a row reach the listener below.
        adapter.addChildClickViewIds(R.id.ivSetting)
        adapter.onItemChildClickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(listAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.ivSetting -> {
                        selectedPosition = position
                        val random = listAdapter.data.get(position) as BandContentRandom.Random
                        // The name goes only to the detail screen as its title extra;
                        // onActivityResult never writes a name back.
                        onClickRandomDetail(random.name, random.detail)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result changes no entry and leaves selectedPosition as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            106 -> {
                if (data != null) {
                    val detail = data.getStringExtra("result_random")
                    (adapter.data.get(selectedPosition) as BandContentRandom.Random).detail = detail
                    // The Random object was mutated in place, so all rows are rebound to show the
                    // change.
                    adapter.notifyDataSetChanged()
                    selectedPosition = -1
                }
            }
        }
    }


    private fun onClickRandomDetail(name: String, randomDetail: String) {
        // Sends the title and detail under "extra_random_title" and "extra_random_detail"; request
        // code 106 must match the branch in onActivityResult.
        startActivityForResult(Intent(this, RandomActivity::class.java).putExtra("extra_random_title", name).putExtra("extra_random_detail", randomDetail), 106)
    }

}
