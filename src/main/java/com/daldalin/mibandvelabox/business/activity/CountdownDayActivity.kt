/*
 * Lets the user edit a list of dated entries, either countdown days or anniversaries depending on
 * an intent extra, and stores them as JSON through SpUtil under a mode-specific key. Setup loads
 * the saved list into a CountDownDaysBinder. The add icon appends blank entries, and tapping an
 * entry's date opens a DatePickerDialog. The tapped position is kept in mSelectedIndex, which the
 * date-set callback then uses to write the chosen date back, so the click always has to come
 * before the dialog result. The footer button writes the whole list back.
 */
package com.daldalin.mibandvelabox.business.activity

import app.adapter.CountDownDaysBinder
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionClickListener
import base.BaseActivity
import com.alibaba.fastjson2.JSON
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.BandContentCountDownDay
import com.daldalin.mibandvelabox.utils.SpUtil
import com.google.gson.Gson

class CountdownDayActivity : BaseActivity() {

    private var mRecyclerView: RecyclerView? = null
    private var mAddImg: ImageView? = null
    private var mTitleTv: TextView? = null
    private lateinit var bottomSureView: View
    private lateinit var countDownDaysAdapter: CountDownDaysBinder
    private var mInputMethodManager: InputMethodManager? = null
    /**
     * Position of the entry whose date is being edited. It is -1 until the first date tap, and the
     * date-set callback reads it to find the entry to update.
     */
    var mSelectedIndex = -1
        private set
    private var mIsCountdown = true

    override fun createContentView(): View = View.inflate(this, R.layout.activity_countdown_day, null)

    override fun setupViews() {
        mInputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val extras = intent.extras
        // When the extra is absent the screen opens in countdown mode, which picks the title, the
        // storage key and the binder's mode.
        mIsCountdown =
            extras?.getBoolean("extra_is_countdown") ?: true
        mRecyclerView = findViewById<View>(R.id.recyclerCountDownDays) as RecyclerView?
        mTitleTv = findViewById<View>(R.id.tvTopTitle) as TextView?
        mAddImg = findViewById<View>(R.id.ivAdd) as ImageView?
        val goBack = findViewById<View>(R.id.llGoBack) as LinearLayout?
        goBack?.setOnClickListener {
            // Closes any open keyboard before the activity finishes.
            if (mInputMethodManager?.isActive == true) {
                hideKeyboard()
            }
            finish()
        }
        mTitleTv?.text = if (mIsCountdown) "倒数日设置" else "纪念日设置"

        countDownDaysAdapter = CountDownDaysBinder(mIsCountdown)
        mRecyclerView?.adapter = countDownDaysAdapter
        mRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val bottomSureView: View =
            layoutInflater.inflate(R.layout.layout_sure_bottom, mRecyclerView, false)
        this.bottomSureView = bottomSureView
        countDownDaysAdapter.addFooterView(bottomSureView)

        val countDownDaysJson = SpUtil.getString(
            if (mIsCountdown) "sp_key_countdown" else "sp_key_commemoration_day",
            ""
        )!!

        // An empty string means nothing was saved for this mode, so the list starts empty.
        if (countDownDaysJson.isNotEmpty()) {
            (Gson().fromJson(
                countDownDaysJson,
                BandContentCountDownDay::class.java
            ) as BandContentCountDownDay?)?.let { bandContentCountDownDay ->
                if (bandContentCountDownDay.data
                        .isNotEmpty() && bandContentCountDownDay.data.isNotEmpty()
                ) {
                    countDownDaysAdapter.setList(bandContentCountDownDay.data)
                }
            }
        }
        mAddImg?.setOnClickListener {
            // The new entry has default field values and is stored only when the footer button is
            // pressed.
            countDownDaysAdapter.data.add(BandContentCountDownDay.CountDownDays())
            countDownDaysAdapter.notifyDataSetChanged()
        }
        countDownDaysAdapter.addChildClickViewIds(R.id.tvCountDownDate)
        countDownDaysAdapter.onItemChildClickListener = CountdownDateClickListener()
        this.bottomSureView.setOnClickListener {
            val countDownDaysList: MutableList<BandContentCountDownDay.CountDownDays> = ArrayList()
            // Example: for entries [A, B, A], the third item is already in the collected list, so
            // the handler returns before writing and the stored list keeps its previous value.
            for (countDownDays in countDownDaysAdapter.data) {
                // Duplicate entries are not saved
                if (countDownDaysList.isNotEmpty() && countDownDaysList.contains(countDownDays)) {
                    return@setOnClickListener
                }
                countDownDaysList.add(countDownDays)
            }
            val countDownDayBean = BandContentCountDownDay()
            countDownDayBean.data = countDownDaysList
            // Writes under the same key that setupViews reads, so this list is what the screen
            // loads next time.
            SpUtil.putString(
                if (mIsCountdown) "sp_key_countdown" else "sp_key_commemoration_day",
                JSON.toJSONString(countDownDayBean)
            )
            countDownDaysAdapter.notifyDataSetChanged()
        }
    }

    fun hideKeyboard() {
        // Does nothing when no view holds focus. Otherwise the focused view's window token is used
        // to close the input method.
        val currentFocus = currentFocus
        if (currentFocus != null) {
            currentFocus.clearFocus()
            mInputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    private inner class CountdownDateSetListener : DatePickerDialog.OnDateSetListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            // Relies on mSelectedIndex having been set by the click that opened this dialog.
            val countDownDays = countDownDaysAdapter.data[mSelectedIndex]
            countDownDays.year = year
            // The picker's month is zero-based
            countDownDays.month = month + 1
            countDownDays.day = dayOfMonth
            countDownDaysAdapter.notifyDataSetChanged()
        }
    }

    private inner class CountdownDateClickListener : ActionClickListener {
        override fun onActionClick(view: View, position: Int) {
            mSelectedIndex = position
            if (view.id == R.id.tvCountDownDate) {
                showPickTimeDialog()
            }
        }

        private fun showPickTimeDialog() {
            // The stored month is one-based, so the picker gets it minus one. A stored 3 opens the
            // picker on month index 2, and onDateSet adds the one back.
            val countDownDays = countDownDaysAdapter.data[mSelectedIndex]
            DatePickerDialog(
                this@CountdownDayActivity,
                dateSetListener,
                countDownDays.year,
                countDownDays.month + -1,
                countDownDays.day
            ).show()
        }
    }

    /**
     * Created once with the activity and shared by every dialog that showPickTimeDialog opens.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val dateSetListener: DatePickerDialog.OnDateSetListener =
        CountdownDateSetListener()
}
