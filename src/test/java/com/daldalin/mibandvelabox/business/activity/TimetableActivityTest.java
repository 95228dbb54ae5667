/*
 * Drives TimetableActivity, which has one RecyclerView per weekday, each headed by an add card.
 * Tapping a day's bottom card adds a course row. Tapping a row opens the shared addCourseDialog,
 * whose fields and save button edit that row. The ivSure view saves all seven lists and finishes
 * the activity, and a rebuilt activity shows them again. The second test checks that an incomplete
 * course keeps the dialog open and blocks saving, and that a day holds at most 15 courses.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimetableActivityTest {

    /** The row for data index position (the add card is the header). */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is the header, so data index n is adapter position n + 1.
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps the course row, fills the shared dialog and taps its save button. */
    static void edit(TimetableActivity activity, RecyclerView list, int position, String start, String end, String name, String room) {
        // One dialog serves every row of every day; its fields are overwritten for the row just
        // tapped before save is pressed.
        row(list, position).performClick();
        ((EditText) activity.addCourseDialog.findViewById(R.id.etClassStartTime)).setText(start);
        ((EditText) activity.addCourseDialog.findViewById(R.id.etClassEndTime)).setText(end);
        ((EditText) activity.addCourseDialog.findViewById(R.id.etClassName)).setText(name);
        ((EditText) activity.addCourseDialog.findViewById(R.id.etRoom)).setText(room);
        activity.addCourseDialog.findViewById(R.id.tvDialogAdd).performClick();
    }

    /**
     * Monday first, in the same order as the cards array in the first test, so one index picks the
     * same weekday in both.
     */
    static final int[] DAYS = {R.id.recyclerMonday, R.id.recyclerTuesday, R.id.recyclerWednesday, R.id.recyclerThursday,
            R.id.recyclerFriday, R.id.recyclerSaturday, R.id.recyclerSunday};

    @Test
    public void addsACourseEachDayEditsSavesAndShowsThemAgain() {
        TimetableActivity activity = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        View[] cards = {activity.bottomMondayView, activity.bottomTuesdayView, activity.bottomWednesdayView,
                activity.bottomThursdayView, activity.bottomFridayView, activity.bottomSaturdayView, activity.bottomSundayView};
        for (int day = 0; day < 7; day++) {
            cards[day].performClick();
            // Day n ends at "09:4" + n, so Monday ends at 09:40 and Sunday at 09:46, and is named
            // 课 + n. Only Monday gets a room.
            edit(activity, activity.findViewById(DAYS[day]), 0, "08:00", "09:4" + day, "课" + day, day == 0 ? "A101" : "");
        }
        RecyclerView monday = activity.findViewById(R.id.recyclerMonday);
        assertEquals("08:00-09:40", text(monday, 0, R.id.tvClassTime));
        // A second Monday row is added, opened and removed with the dialog's delete button, which
        // leaves one.
        cards[0].performClick();
        row(monday, 1).performClick();
        activity.addCourseDialog.findViewById(R.id.tvDialogDelete).performClick();
        assertEquals(1, activity.mondayAdapter.getData().size());
        activity.findViewById(R.id.ivSure).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        TimetableActivity reopened = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        for (int day = 0; day < 7; day++) {
            assertEquals("课" + day, text(reopened.findViewById(DAYS[day]), 0, R.id.tvClassName));
        }
        assertEquals("A101", text(reopened.findViewById(R.id.recyclerMonday), 0, R.id.tvRoom));
    }

    @Test
    public void refusesAnIncompleteCourseAndTheSixteenthOfADay() {
        TimetableActivity activity = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        RecyclerView wednesday = activity.findViewById(R.id.recyclerWednesday);
        activity.bottomWednesdayView.performClick();
        // The end time is empty, so the save is refused and the dialog stays showing.
        edit(activity, wednesday, 0, "08:00", "", "数学", "");
        assertEquals("请输入起止时间和课程名", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.addCourseDialog.isShowing());

        // The unfilled Wednesday row is still in the list, so saving everything is refused and the
        // timetable preference stays empty.
        activity.findViewById(R.id.ivSure).performClick();
        assertEquals("请检查所有输入是否有误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getString("sp_key_timetable", ""));

        // The first tap already added one row, so of these fifteen taps fourteen add a row,
        // reaching 15, and the last shows the limit toast.
        for (int i = 1; i < 16; i++) {
            activity.bottomWednesdayView.performClick();
        }
        assertEquals(15, activity.wednesdayAdapter.getData().size());
        assertEquals("每天最多设置15节课", ShadowToast.getTextOfLatestToast());
    }
}
