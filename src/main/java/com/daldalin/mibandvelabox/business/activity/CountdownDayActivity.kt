/*
 * Lets the user edit a list of dated entries, either countdown days or anniversaries depending on
 * an intent extra, and stores them as JSON through SpUtil under a mode-specific key. Setup loads
 * the saved list into a CountDownDaysBinder. The add icon appends blank entries, and tapping an
 * entry's date opens a DatePickerDialog. The tapped position is kept in selectedIndex, which the
 * date-set callback then uses to write the chosen date back, so the click always has to come
 * before the dialog result. The footer button checks and writes the whole list back.
 */
package com.daldalin.mibandvelabox.business.activity

import app.adapter.CountDownDaysBinder
import android.app.DatePickerDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionClickListener
import app.click.ActivityClickDispatcher
import app.click.CountdownDateClickListener
import app.click.CountdownDateSetListener
import base.BaseActivity
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.BandContentCountDownDay
import com.daldalin.mibandvelabox.utils.SpUtil
import com.google.gson.Gson

class CountdownDayActivity : BaseActivity() {

    private var mRecyclerView: RecyclerView? = null
    private var mAddImg: ImageView? = null
    private var mTitleTv: TextView? = null
    private lateinit var bottomSureView: View
    lateinit var countDownDaysAdapter: CountDownDaysBinder
    private var mInputMethodManager: InputMethodManager? = null
    /**
     * Position of the entry whose date is being edited. It is -1 until the first date tap, and the
     * date-set callback reads it to find the entry to update.
     */
    @JvmField
    var selectedIndex = -1
    @JvmField
    var isCountdown = true

    override fun createContentView(): View = View.inflate(this, R.layout.activity_countdown_day, null)

    override fun setupViews() {
        mInputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val extras = intent.extras
        // When the extra is absent the screen opens in countdown mode, which picks the title, the
        // storage key and the binder's mode.
        isCountdown =
            extras?.getBoolean("extra_is_countdown", true) ?: true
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
        mTitleTv?.text = if (isCountdown) "倒数日设置" else "纪念日设置"

        countDownDaysAdapter = CountDownDaysBinder(isCountdown)
        mRecyclerView?.adapter = countDownDaysAdapter
        mRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val bottomSureView: View =
            layoutInflater.inflate(R.layout.layout_sure_bottom, mRecyclerView, false)
        this.bottomSureView = bottomSureView
        countDownDaysAdapter.addFooterView(bottomSureView)

        val countDownDaysJson = SpUtil.getString(
            if (isCountdown) "sp_key_countdown" else "sp_key_commemoration_day",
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
        // The new entry has default field values and is stored only when the footer button is
        // pressed.
        mAddImg?.setOnClickListener(ActivityClickDispatcher(this, 1))
        countDownDaysAdapter.addChildClickViewIds(R.id.tvCountDownDate)
        countDownDaysAdapter.onItemChildClickListener = CountdownDateClickListener(this)
        // Writes under the same key that setupViews reads, so this list is what the screen loads
        // next time.
        this.bottomSureView.setOnClickListener(ActionClickListener(this, 1))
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

    /**
     * Created once with the activity and shared by every date picker that CountdownDateClickListener opens.
     */
    @JvmField
    val dateSetListener: DatePickerDialog.OnDateSetListener =
        CountdownDateSetListener(this)

}
