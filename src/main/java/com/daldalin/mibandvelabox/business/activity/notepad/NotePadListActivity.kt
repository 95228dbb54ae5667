/*
 * Shows the saved notepad entries in a vertical list with a confirm footer. The list is filled
 * from the string stored under "sp_key_notepad" when there is one. Tapping a row's settings icon
 * stores the row's position and opens NotePadActivity with that entry's detail text under request
 * code 105. The returned "result_notepad" text is written into the same entry object and the list
 * is redrawn. selectedPosition is the only link between the launch and its result, so that row's
 * index must not change while the detail screen is open.
 */
package com.daldalin.mibandvelabox.business.activity.notepad

import app.adapter.NotePadBinder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.daldalin.mibandvelabox.business.bean.BandContentNotePad
import app.adapter.ContentListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.daldalin.mibandvelabox.utils.SpUtil
import com.google.gson.Gson

class NotePadListActivity : BaseActivity() {

    /**
     * Assigned in initViews before any listener is attached; the item click handler and
     * onActivityResult both read it.
     */
    lateinit var adapter: NotePadBinder
    private var recyclerView: RecyclerView? = null
    private var addButton: ImageView? = null
    private var titleView: TextView? = null
    private lateinit var bottomSureView: View
    /**
     * Stays -1 when no row is being edited. It is set when a settings icon is tapped, and reset
     * after the request 105 result is applied.
     */
    private var selectedPosition = -1

    override fun isTitleBarEnabled(): Boolean = false

    override fun createView(): View = View.inflate(this, R.layout.activity_notepad_list, null)

    override fun initViews() {
        recyclerView = findViewById(R.id.recyclerNotePad)
        titleView = findViewById(R.id.tvTopTitle)
        addButton = findViewById(R.id.ivAdd)

        findViewById<LinearLayout>(R.id.llGoBack)?.setOnClickListener(ActivityClickListener(this, 13))
        titleView?.text = "记事本"

        adapter = NotePadBinder()
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // attachToRoot is false: recyclerView only supplies layout params, and the adapter adds
        // the view as a footer.
        bottomSureView = layoutInflater.inflate(R.layout.layout_sure_bottom, recyclerView, false)
        adapter.addFooterView(bottomSureView)

        // 如果之前存入数据了，就读，没有数据就直接用默认的
        val content = SpUtil.getString("sp_key_notepad", "")
        // An empty string means nothing was saved, so nothing is loaded.
        if (content.isNotEmpty()) {
            // The result is cast to a nullable BandContentNotePad, so a null outcome is caught by
            // the check below.
            val rawContent = Gson().fromJson(content, BandContentNotePad::class.java) as BandContentNotePad?
            if (rawContent != null && rawContent.data.isNotEmpty()) {
                val data = rawContent.data
                if (data.isNotEmpty()) {
                    adapter.setList(data)
                }
            }
        } else {
            adapter.setList(BandContentNotePad.NotePad.generateDefault())
        }

        addButton?.setOnClickListener(ClickHandler(this, 17))
        bottomSureView.setOnClickListener(ClickDispatcher(this, 14))
        // Registers ivSetting so that taps on that child inside a row are sent to the listener
        // below.
        adapter.addChildClickViewIds(R.id.ivSetting)
        adapter.onItemChildClickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(listAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.ivSetting -> {
                        // The position is stored before launching so that onActivityResult can
                        // find the same row.
                        selectedPosition = position
                        val notePad = listAdapter.data.get(position) as BandContentNotePad.NotePad
                        onClickNotePadDetail(notePad.detail)
                    }
                }
            }
        }
    }

    // Kept across a re-creation, such as a rotation, while the detail screen is open.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectedPosition", selectedPosition)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        selectedPosition = savedInstanceState.getInt("selectedPosition", -1)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results leave the list unchanged and keep the old selectedPosition.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            105 -> {
                if (data != null) {
                    // The value under "result_notepad" is assigned to the entry as returned, with
                    // no fallback.
                    val detail = data.getStringExtra("result_notepad")
                    (adapter.data.get(selectedPosition) as BandContentNotePad.NotePad).detail = detail
                    // The NotePad object was changed in place, so every row is rebound to show the
                    // new detail.
                    adapter.notifyDataSetChanged()
                    selectedPosition = -1
                }
            }
        }
    }


    private fun onClickNotePadDetail(notePadDetail: String) {
        // Request code 105 must match the branch in onActivityResult; the detail is sent under
        // "extra_notepad_detail".
        startActivityForResult(Intent(this, NotePadActivity::class.java).putExtra("extra_notepad_detail", notePadDetail), 105)
    }

}
