/*
 * Exercises CountdownDayActivity in both modes chosen by the boolean extra "extra_is_countdown":
 * true gives the countdown title and list stored under "sp_key_countdown", false gives the
 * anniversary title and list stored under "sp_key_commemoration_day", and an intent without the
 * extra falls back to countdown. Rows are added with ivAdd, filled with a name and a date from the
 * picker, saved with the first child of the adapter's footer and read back by a new instance.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountdownDayActivityTest {

    /**
     * Idles first so that rows added or changed by the last click are laid out before the view
     * holder is looked up.
     */
    static View row(CountdownDayActivity activity, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerCountDownDays);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The boolean extra chooses the mode; each call builds a new instance that loads the list
     * stored for that mode.
     */
    static CountdownDayActivity open(boolean countdown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountdownDayActivity.class).putExtra("extra_is_countdown", countdown);
        return Robolectric.buildActivity(CountdownDayActivity.class, intent).setup().get();
    }

    /** Names the row and picks its date in the date picker. */
    static void fill(CountdownDayActivity activity, int position, String name, int year, int month, int day) {
        ((EditText) row(activity, position, R.id.etCountDownName)).setText(name);
        // The date view opens a DatePickerDialog, and the next line takes the latest dialog shown,
        // so nothing else may open a dialog in between.
        row(activity, position, R.id.tvCountDownDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, as DatePickerDialog.updateDate takes them: 2030, 5, 7 is shown as
        // "2030-06-07", as the first test asserts.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the row text update posted by the positive button land before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsTwoCountdownDaysWithThePickerSavesAndShowsThemAgain() {
        CountdownDayActivity activity = open(true);
        assertEquals("倒数日设置", ((TextView) activity.findViewById(R.id.tvTopTitle)).getText().toString());
        activity.findViewById(R.id.ivAdd).performClick();
        activity.findViewById(R.id.ivAdd).performClick();
        fill(activity, 0, "高考", 2030, 5, 7);
        fill(activity, 1, "新年", 2031, 0, 1);
        assertEquals("2030-06-07", ((TextView) row(activity, 0, R.id.tvCountDownDate)).getText().toString());
        activity.countDownDaysAdapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        CountdownDayActivity reopened = open(true);
        assertEquals("新年", ((EditText) row(reopened, 1, R.id.etCountDownName)).getText().toString());
        assertEquals("2031-01-01", ((TextView) row(reopened, 1, R.id.tvCountDownDate)).getText().toString());
    }

    @Test
    public void anniversariesKeepTheirOwnTitleAndList() {
        CountdownDayActivity activity = open(false);
        assertEquals("纪念日设置", ((TextView) activity.findViewById(R.id.tvTopTitle)).getText().toString());
        activity.findViewById(R.id.ivAdd).performClick();
        activity.findViewById(R.id.ivAdd).performClick();
        fill(activity, 0, "结婚纪念日", 2020, 4, 20);
        // Month 11 is December: 1990, 11, 31 comes back as "1990-12-31" after reopening.
        fill(activity, 1, "生日", 1990, 11, 31);
        activity.countDownDaysAdapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved JSON carries "request_key_commemoration_day" as its type, and the countdown
        // key stays empty, so the two modes never share stored data.
        assertTrue(SpUtil.getString("sp_key_commemoration_day", "").contains("\"type\":\"request_key_commemoration_day\""));
        assertEquals("", SpUtil.getString("sp_key_countdown", ""));

        CountdownDayActivity reopened = open(false);
        assertEquals("1990-12-31", ((TextView) row(reopened, 1, R.id.tvCountDownDate)).getText().toString());
        // A countdown screen opened after saving anniversaries shows no rows.
        assertEquals(0, open(true).countDownDaysAdapter.getData().size());

        // An intent with only an unrelated extra has no mode flag, and the activity shows the
        // countdown title.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), CountdownDayActivity.class).putExtra("from", "home");
        CountdownDayActivity byDefault = Robolectric.buildActivity(CountdownDayActivity.class, other).setup().get();
        assertEquals("倒数日设置", ((TextView) byDefault.findViewById(R.id.tvTopTitle)).getText().toString());
    }

    @Test
    public void refusesASixthDayAMissingNameAndABadDateAndDeletesADay() {
        CountdownDayActivity activity = open(true);
        // Six taps: the sixth is refused with a toast, so at most five rows exist.
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.ivAdd).performClick();
        }
        assertEquals("最多添加5个倒数日", ShadowToast.getTextOfLatestToast());
        View delete = row(activity, 0, R.id.llDelete);
        // The test expects a single removal from the same view clicked twice: five rows become
        // four, so the second click on the already removed row removes nothing.
        delete.performClick();
        delete.performClick();
        assertEquals(4, activity.countDownDaysAdapter.getData().size());
        View save = activity.countDownDaysAdapter.getFooterLayout().getChildAt(0);
        // All four rows are still blank, so the save is refused.
        save.performClick();
        assertEquals("请填写完整所有信息", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 4; i++) {
            // Sets the row models directly on the adapter, bypassing the views, with dates
            // "2030-01-01" to "2030-01-04".
            activity.countDownDaysAdapter.getData().get(i).setName("第" + i + "天");
            activity.countDownDaysAdapter.getData().get(i).setDay("2030-01-0" + (i + 1));
        }
        // Month 13 makes row 3 invalid, so the save is refused with the date-format toast and
        // "sp_key_countdown" stays empty.
        activity.countDownDaysAdapter.getData().get(3).setDay("2030-13-01");
        save.performClick();
        assertEquals("请检查日期格式", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getString("sp_key_countdown", ""));
    }
}
