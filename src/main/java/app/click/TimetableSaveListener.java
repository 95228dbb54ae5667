/*
 * Saves the fields of one timetable course from its edit dialog. onClick reads four text inputs
 * and requires a start time, end time and course name, while the room may be left empty. It then
 * writes all four values into the captured Course object, calls the adapter for the row at
 * position, and dismisses the activity's addCourseDialog. On a validation failure the dialog stays
 * open with the entered text intact.
 */
package app.click;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.business.activity.TimetableActivity;
import com.daldalin.mibandvelabox.business.bean.BandContentTimeTable;

import app.adapter.ContentListAdapter;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TimetableSaveListener implements View.OnClickListener {
    public final ContentListAdapter adapter;
    public final BandContentTimeTable.DailySchedule.Course course;
    public final EditText endTimeInput;
    public final EditText classNameInput;
    public final EditText roomInput;
    public final TimetableActivity activity;
    public final EditText startTimeInput;
    /**
     * Index of the course row in the adapter. It is captured when the listener is built, so it
     * refers to the row as it was at that time.
     */
    public final int position;

    public TimetableSaveListener(EditText startTimeInput, EditText endTimeInput, EditText classNameInput, EditText roomInput, BandContentTimeTable.DailySchedule.Course course, ContentListAdapter adapter, int position, TimetableActivity activity) {
        this.startTimeInput = startTimeInput;
        this.endTimeInput = endTimeInput;
        this.classNameInput = classNameInput;
        this.roomInput = roomInput;
        this.course = course;
        this.adapter = adapter;
        this.position = position;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText etClassStartTime = this.startTimeInput;
        EditText etClassEndTime = this.endTimeInput;
        EditText etClassName = this.classNameInput;
        EditText etRoom = this.roomInput;
        BandContentTimeTable.DailySchedule.Course course = this.course;
        // Typed as RecyclerView.Adapter because only its notifyItemRangeChanged is used below.
        RecyclerView.Adapter adapter2 = this.adapter;
        int position = this.position;
        TimetableActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(etClassStartTime, "$etClassStartTime");
        Intrinsics.checkNotNullParameter(etClassEndTime, "$etClassEndTime");
        Intrinsics.checkNotNullParameter(etClassName, "$etClassName");
        Intrinsics.checkNotNullParameter(etRoom, "$etRoom");
        Intrinsics.checkNotNullParameter(course, "$course");
        Intrinsics.checkNotNullParameter(adapter2, "$adapter");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Editable text = etClassStartTime.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        String startTime = StringsKt.trim(text).toString();
        Editable text2 = etClassEndTime.getText();
        Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
        String endTime = StringsKt.trim(text2).toString();
        Editable text3 = etClassName.getText();
        Intrinsics.checkNotNullExpressionValue(text3, "getText(...)");
        String className = StringsKt.trim(text3).toString();
        Editable text4 = etRoom.getText();
        Intrinsics.checkNotNullExpressionValue(text4, "getText(...)");
        String room = StringsKt.trim(text4).toString();
        // Room is deliberately not part of this check, so a course with an empty room is accepted
        // and stored as an empty string.
        boolean hasStartTime = false;
        if (startTime.length() > 0) {
            hasStartTime = true;
        }
        if (!hasStartTime || endTime.length() <= 0 || className.length() <= 0) {
            ToastUtils.show("请输入起止时间和课程名");
            return;
        }
        // The Course is changed in place, so the adapter's existing item sees the new values
        // without being replaced. The adapter call that follows covers only the course's row,
        // which sits after the adapter's header.
        course.setStartTime(startTime);
        course.setEndTime(endTime);
        course.setCourseName(className);
        course.setRoom(room);
        adapter2.notifyItemRangeChanged(position + this.adapter.getHeaderLayoutCount(), 1);
        Dialog dialog = activity.addCourseDialog;
        // The dialog is dismissed only if it exists and is showing, so a save from an already
        // closed dialog does nothing further.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = activity.addCourseDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }
}
