/*
 * Edits clock-in rows in the RecyclerView of ClockInActivity, saves them and opens a new instance
 * to see them again. The second test checks the limit of three rows, the refusal of a repeated
 * title and of an empty title, and deleting a row; its failed saves leave "sp_key_clock_in" empty
 * in SpUtil.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockInActivityTest {

    /**
     * Idles before the lookup because a row added by a click is only laid out once the main looper
     * runs; without it findViewHolderForAdapterPosition can return null.
     */
    static EditText field(ClockInActivity activity, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void addsTwoClockInsSavesAndShowsThemAgain() {
        ClockInActivity activity = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        activity.addImage.performClick();
        activity.addImage.performClick();
        // Only row 0 gets a target. Row 1 saves with an empty target and comes back as "", so the
        // target is optional while the title is required.
        field(activity, 0, R.id.etClockIn).setText("跑步");
        field(activity, 0, R.id.etClockInTarget).setText("30");
        field(activity, 1, R.id.etClockIn).setText("读书");
        activity.bottomSureView.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The new instance has only what the save stored to read from.
        ClockInActivity reopened = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        assertEquals("跑步", field(reopened, 0, R.id.etClockIn).getText().toString());
        assertEquals("30", field(reopened, 0, R.id.etClockInTarget).getText().toString());
        assertEquals("读书", field(reopened, 1, R.id.etClockIn).getText().toString());
        assertEquals("", field(reopened, 1, R.id.etClockInTarget).getText().toString());
    }

    @Test
    public void refusesAFourthClockInTheSameTitleTwiceAndAnEmptyTitleAndDeletesOne() {
        ClockInActivity activity = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        // Four taps: the fourth is refused with a toast and the adapter keeps three rows.
        for (int i = 0; i < 4; i++) {
            activity.addImage.performClick();
        }
        assertEquals("最多添加3个打卡", ShadowToast.getTextOfLatestToast());
        assertEquals(3, activity.clockInAdapter.getData().size());
        field(activity, 0, R.id.etClockIn).setText("跑步");
        field(activity, 1, R.id.etClockIn).setText("跑步");
        field(activity, 2, R.id.etClockIn).setText("读书");
        activity.bottomSureView.performClick();
        assertEquals("不可包含相同打卡标题", ShadowToast.getTextOfLatestToast());
        // Clearing row 1 removes the duplicate but leaves an empty title, so this save fails too,
        // and neither failed save writes anything.
        field(activity, 1, R.id.etClockIn).setText("");
        activity.bottomSureView.performClick();
        assertEquals("请填写完整所有信息", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getString("sp_key_clock_in", ""));
        // The delete view of row 0 removes that row from the adapter data, taking it from three
        // rows to two.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llDelete).performClick();
        assertEquals(2, activity.clockInAdapter.getData().size());
    }
}
