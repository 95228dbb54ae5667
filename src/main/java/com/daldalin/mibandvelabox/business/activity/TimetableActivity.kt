/*
 * Runs a weekly timetable editor that shows seven vertical lists, one per day from Monday to
 * Sunday. initView binds the views and builds one shared course dialog. It gives each day its own
 * TimetableAdapter with an inflated add card as header, wires the click listeners, and then
 * refills the lists from the string stored under "sp_key_timetable". The other methods are called
 * with these adapters and the dialog already in place: addCourse appends blank courses,
 * showEditCourseDialog loads one course into the shared dialog, and addDaySchedule with
 * isCourseListValid turns each adapter back into one DailySchedule entry.
 */
package com.daldalin.mibandvelabox.business.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TimetableAdapter
import base.BaseActivity
import com.daldalin.mibandvelabox.utils.SpUtil
import app.click.ActivityClickListener
import app.click.ClickDispatchListener
import app.click.ListenerAdapter
import app.click.RemoveItemClickListener
import app.click.TimetableItemClickListener
import app.click.TimetableClickListener
import app.click.TimetableMondaySaturdayClickListener
import app.click.TimetableSaveClickListener
import app.click.TimetableSaveListener
import app.click.TimetableTuesdaySundayClickListener
import app.click.TimetableItemClickHandler
import app.dialog.CustomDialog
import app.adapter.ContentListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.ItemActionListener
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.BandContentTimeTable
import com.daldalin.mibandvelabox.business.bean.BandContentTimeTable.DailySchedule
import com.google.gson.Gson

class TimetableActivity : BaseActivity() {

    /**
     * Only one dialog exists for all seven days, so showEditCourseDialog must refill its fields
     * and rebind its buttons on every call.
     */
    @JvmField
    var addCourseDialog: CustomDialog? = null
    var goBackLayout: LinearLayout? = null
    var sureView: ImageView? = null
    var mondayRecycler: RecyclerView? = null
    var tuesdayRecycler: RecyclerView? = null
    var wednesdayRecycler: RecyclerView? = null
    var thursdayRecycler: RecyclerView? = null
    var fridayRecycler: RecyclerView? = null
    var saturdayRecycler: RecyclerView? = null
    var sundayRecycler: RecyclerView? = null
    /**
     * Assigned only in initView, so calling clearAllAdapters, addDaySchedule or addCourse with
     * these adapters before initView throws UninitializedPropertyAccessException.
     */
    lateinit var mondayAdapter: TimetableAdapter
    lateinit var tuesdayAdapter: TimetableAdapter
    lateinit var wednesdayAdapter: TimetableAdapter
    lateinit var thursdayAdapter: TimetableAdapter
    lateinit var fridayAdapter: TimetableAdapter
    lateinit var saturdayAdapter: TimetableAdapter
    lateinit var sundayAdapter: TimetableAdapter
    /**
     * Despite the name, each of these views is passed to addHeaderView, so the add card is held by
     * the adapter as a header rather than placed below the list.
     */
    lateinit var bottomMondayView: View
    lateinit var bottomTuesdayView: View
    lateinit var bottomWednesdayView: View
    lateinit var bottomThursdayView: View
    lateinit var bottomFridayView: View
    lateinit var bottomSaturdayView: View
    lateinit var bottomSundayView: View

    override fun initView() {
        goBackLayout = findViewById<LinearLayout>(R.id.llGoBack)
        sureView = findViewById<ImageView>(R.id.ivSure)
        mondayRecycler = findViewById<RecyclerView>(R.id.recyclerMonday)
        tuesdayRecycler = findViewById<RecyclerView>(R.id.recyclerTuesday)
        wednesdayRecycler = findViewById<RecyclerView>(R.id.recyclerWednesday)
        thursdayRecycler = findViewById<RecyclerView>(R.id.recyclerThursday)
        fridayRecycler = findViewById<RecyclerView>(R.id.recyclerFriday)
        saturdayRecycler = findViewById<RecyclerView>(R.id.recyclerSaturday)
        sundayRecycler = findViewById<RecyclerView>(R.id.recyclerSunday)
        // The dialog is built once here from the dialog_time_table_add layout, using wrap-content
        // height and a width taken from a dimension resource, and is marked cancelable.
        val addCourseDialogBuilder = CustomDialog.Builder(this)
        addCourseDialogBuilder.themeResId = R.style.Dialog
        addCourseDialogBuilder.gravity = Gravity.CENTER
        addCourseDialogBuilder.height = ViewGroup.LayoutParams.WRAP_CONTENT
        addCourseDialogBuilder.setWidthRes(R.dimen.dialog_width)
        addCourseDialogBuilder.cancelable = true
        addCourseDialogBuilder.setLayout(R.layout.dialog_time_table_add)
        addCourseDialog = addCourseDialogBuilder.build()
        mondayAdapter = TimetableAdapter()
        mondayRecycler?.adapter = mondayAdapter
        mondayRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Inflating against the recycler with attachToRoot false gives the card layout params for
        // that parent without adding it, leaving placement to the adapter.
        bottomMondayView = layoutInflater.inflate(R.layout.layout_time_table_add, mondayRecycler, false)
        mondayAdapter.addHeaderView(bottomMondayView)
        tuesdayAdapter = TimetableAdapter()
        tuesdayRecycler?.adapter = tuesdayAdapter
        tuesdayRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bottomTuesdayView = layoutInflater.inflate(R.layout.layout_time_table_add, tuesdayRecycler, false)
        tuesdayAdapter.addHeaderView(bottomTuesdayView)
        wednesdayAdapter = TimetableAdapter()
        wednesdayRecycler?.adapter = wednesdayAdapter
        wednesdayRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bottomWednesdayView =
            layoutInflater.inflate(R.layout.layout_time_table_add, wednesdayRecycler, false)
        wednesdayAdapter.addHeaderView(bottomWednesdayView)
        thursdayAdapter = TimetableAdapter()
        thursdayRecycler?.adapter = thursdayAdapter
        thursdayRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bottomThursdayView =
            layoutInflater.inflate(R.layout.layout_time_table_add, thursdayRecycler, false)
        thursdayAdapter.addHeaderView(bottomThursdayView)
        fridayAdapter = TimetableAdapter()
        fridayRecycler?.adapter = fridayAdapter
        fridayRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bottomFridayView = layoutInflater.inflate(R.layout.layout_time_table_add, fridayRecycler, false)
        fridayAdapter.addHeaderView(bottomFridayView)
        saturdayAdapter = TimetableAdapter()
        saturdayRecycler?.adapter = saturdayAdapter
        saturdayRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bottomSaturdayView =
            layoutInflater.inflate(R.layout.layout_time_table_add, saturdayRecycler, false)
        saturdayAdapter.addHeaderView(bottomSaturdayView)
        sundayAdapter = TimetableAdapter()
        sundayRecycler?.adapter = sundayAdapter
        sundayRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bottomSundayView = layoutInflater.inflate(R.layout.layout_time_table_add, sundayRecycler, false)
        sundayAdapter.addHeaderView(bottomSundayView)
        // Each add card gets a listener built from this activity and an integer, and a listener
        // class is shared between days by changing only that integer: Monday takes INITIAL_INDEX
        // (0) and Saturday takes 1 with the same class.
        bottomMondayView.setOnClickListener(TimetableMondaySaturdayClickListener(this,INITIAL_INDEX))
        bottomTuesdayView.setOnClickListener(TimetableTuesdaySundayClickListener(this,INITIAL_INDEX))
        bottomWednesdayView.setOnClickListener(ActivityClickListener(this,4))
        bottomThursdayView.setOnClickListener(TimetableClickListener(this,1))
        bottomFridayView.setOnClickListener(TimetableSaveClickListener(this,1))
        bottomSaturdayView.setOnClickListener(TimetableMondaySaturdayClickListener(this,1))
        bottomSundayView.setOnClickListener(TimetableTuesdaySundayClickListener(this,1))
        // Item clicks inside each list also go through listeners built from this activity and an
        // integer; a class is likewise reused for two days with the values 0 and 1.
        mondayAdapter.clickListener = TimetableItemClickHandler(this,0)
        tuesdayAdapter.clickListener = TimetableItemClickListener(this,0)
        wednesdayAdapter.clickListener = ClickDispatchListener(this,2)
        thursdayAdapter.clickListener = ItemActionListener(this,4)
        fridayAdapter.clickListener = ListenerAdapter(this,2)
        saturdayAdapter.clickListener = TimetableItemClickHandler(this,1)
        sundayAdapter.clickListener = TimetableItemClickListener(this,1)
        // The back layout and the confirm image reuse the same listener classes as the Thursday
        // and Friday cards, with 0 instead of 1.
        goBackLayout?.setOnClickListener(TimetableClickListener(this,0))
        sureView?.setOnClickListener(TimetableSaveClickListener(this,0))
        // The default of "" means nothing has been saved yet, and that path falls through to
        // clearAllAdapters.
        val timeTableJson = SpUtil.getString("sp_key_timetable", "")!!
        if (timeTableJson.isNotEmpty()) {
            // The parsed result is cast to a nullable BandContentTimeTable, so a null result
            // returns at once and leaves every adapter with the data it was created with.
            val bandContentTimeTable =
                Gson().fromJson(
                    timeTableJson,
                    BandContentTimeTable::class.java
                ) as BandContentTimeTable?
            if (bandContentTimeTable == null) {
                return
            }
            // An empty day list also returns early without calling clearAllAdapters.
            if (bandContentTimeTable.data.isEmpty()) {
                return
            }
            val dailySchedules = bandContentTimeTable.data
            // The stored list is read by position: index 0 fills Monday and index 6 fills Sunday,
            // so the data needs at least seven entries in that order.
            if ((dailySchedules == null) != true && dailySchedules.isNotEmpty()) {
                // An empty stored course list is swapped for a new ArrayList. A non-empty list is
                // handed to the adapter as it stands.
                mondayAdapter.setData(if (dailySchedules[0].courses
                        .isEmpty()
                ) ArrayList() else dailySchedules[0].courses)
                tuesdayAdapter.setData(if (dailySchedules[1].courses
                        .isEmpty()
                ) ArrayList() else dailySchedules[1].courses)
                wednesdayAdapter.setData(if (dailySchedules[2].courses
                        .isEmpty()
                ) ArrayList() else dailySchedules[2].courses)
                thursdayAdapter.setData(if (dailySchedules[3].courses
                        .isEmpty()
                ) ArrayList() else dailySchedules[3].courses)
                fridayAdapter.setData(if (dailySchedules[4].courses
                        .isEmpty()
                ) ArrayList() else dailySchedules[4].courses)
                saturdayAdapter.setData(if (dailySchedules[5].courses
                        .isEmpty()
                ) ArrayList() else dailySchedules[5].courses)
                sundayAdapter.setData(if (dailySchedules[6].courses
                        .isEmpty()
                ) ArrayList() else dailySchedules[6].courses)
            } else {
                clearAllAdapters()
            }
        } else {
            clearAllAdapters()
        }
    }

    /**
     * 将指定Adapter的课程保存到TimeTable中
     * @param day 星期名称
     * @param adapter 对应的适配器
     * @param timeTable 目标TimeTable对象
     */
    fun addDaySchedule(
        day: String,
        adapter: TimetableAdapter,
        timeTable: BandContentTimeTable
    ) {
        // Each call appends one entry to timeTable.data, so the order of calls sets each day's
        // index when initView reads it back; calling Monday through Sunday matches indices 0 to 6.
        val daySchedule =
            DailySchedule()
        daySchedule.day = day
        // The whole day is saved as an empty list if any one course fails validation. For example,
        // three courses with one missing its end time store zero courses for that day.
        daySchedule.courses = if (isCourseListValid(adapter.data)) adapter.data else ArrayList()
        timeTable.data.add(daySchedule)
    }

    /**
     * 为指定RecyclerView添加空课程卡片
     * @param adapter 目标Adapter
     */
    fun addCourse(adapter: TimetableAdapter) {
        // At size 14 the fifteenth blank course is added. At size 15 only the toast is shown.
        if (adapter.data.size < 15) {
            adapter.add(DailySchedule.Course())
        } else {
            ToastUtils.show("每天最多设置15节课")
        }
    }

    /**
     * 填充课程编辑Dialog并设置删除、保存按钮的监听
     * @param adapter 课程适配器
     * @param position RecyclerView的item position
     */
    fun showEditCourseDialog(
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        // These lookups need addCourseDialog to have been built by initView; a null result cast to
        // a non-null TextView or EditText throws.
        val tvHeader = addCourseDialog?.findViewById<View>(R.id.tvDialogDelete) as TextView
        val tvFooter = addCourseDialog?.findViewById<View>(R.id.tvDialogAdd) as TextView
        val etStartTime = addCourseDialog?.findViewById<View>(R.id.etClassStartTime) as EditText
        val etEndTime = addCourseDialog?.findViewById<View>(R.id.etClassEndTime) as EditText
        val etCourseName = addCourseDialog?.findViewById<View>(R.id.etClassName) as EditText
        val etRoom = addCourseDialog?.findViewById<View>(R.id.etRoom) as EditText
        // position must be a valid index into adapter.data, and that item must be a
        // DailySchedule.Course for this cast to succeed.
        val course = adapter.data[position] as DailySchedule.Course
        // Only a non-empty course name triggers prefilling. Because the dialog is shared, the else
        // branch blanks every field so values from the last edited course do not carry over.
        if (course.courseName.isNotEmpty()) {
            etStartTime.setText(course.startTime)
            etEndTime.setText(course.endTime)
            etCourseName.setText(course.courseName)
            etRoom.setText(course.room)
        } else {
            etStartTime.setText("")
            etEndTime.setText("")
            etCourseName.setText("")
            etRoom.setText("")
        }
        // Both button listeners are replaced on every call, so delete and save always act on the
        // adapter and position passed in this time.
        tvHeader.setOnClickListener(RemoveItemClickListener(adapter as ContentListAdapter<*, *>,position,this))
        tvFooter.setOnClickListener(TimetableSaveListener(etStartTime,etEndTime,etCourseName,etRoom,course,adapter as ContentListAdapter<*, *>,position,this))
    }

    override fun createContentView(): View {
        return View.inflate(this, R.layout.activity_timetable, null)
    }

    /**
     * Returning false hides the base activity's title bar, since this layout supplies its own back
     * and confirm controls.
     */
    override fun isTitleBarVisible(): Boolean {
        return false
    }

    /**
     * 判断课程列表数据是否合法
     * @param dataList 课程列表
     * @return 课程列表是否合法
     */
    fun isCourseListValid(dataList: MutableList<DailySchedule.Course>): Boolean {
        // A list is rejected as soon as any course has an empty name, start time or end time. The
        // room is not checked, and an empty list passes and returns true.
        for (course in dataList) {
            if (course.courseName.isEmpty()) {
                return false
            }
            if (course.startTime.isEmpty()) {
                return false
            }
            if (course.endTime.isEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * 清空所有适配器数据
     */
    fun clearAllAdapters() {
        // Each adapter gets its own new empty list, so no two days share one list instance.
        mondayAdapter.setData(ArrayList())
        tuesdayAdapter.setData(ArrayList())
        wednesdayAdapter.setData(ArrayList())
        thursdayAdapter.setData(ArrayList())
        fridayAdapter.setData(ArrayList())
        saturdayAdapter.setData(ArrayList())
        sundayAdapter.setData(ArrayList())
    }

    companion object {
        /**
         * Passed to the Monday and Tuesday add-card listeners, while the Saturday and Sunday cards
         * pass 1 to the same classes.
         */
        const val INITIAL_INDEX = 0
    }
}
